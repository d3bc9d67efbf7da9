/*
 * Builds the login-number screen's view as a plain (Context) -> View function, so an instance can
 * be passed wherever a context-to-view factory is expected.
 */
package com.soldedor.egov.ui.login

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.binding.LoginNumberBinding
import egov.app.R

internal class LoginNumberContentFactory(
    private val binding: LoginNumberBinding?
) : (Context) -> View {

    override fun invoke(context: Context): View {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.activity_login_number, null, false)

        // Prefer the binding's root view when one is available
        val fragmentContainerView = binding?.root
        if (fragmentContainerView != null) {
            return fragmentContainerView
        }

        // Reached only when binding or its root is null, so the result is activity_login_number
        // inflated without a parent.
        return view
    }
}

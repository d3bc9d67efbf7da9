/*
 * Creates the register screen's view from a Context by inflating the register layout, then
 * pre-fills its email field from the UI state before returning it.
 */
package com.soldedor.egov.ui.register

import android.content.Context
import android.view.View
import com.google.android.material.textfield.TextInputEditText
import ui.listener.MiscHelpers

internal class RegisterContentLambda1(private val uiState: RegisterUiState) : Function1<Context, View> {
    override fun invoke(context :Context): View {
        val view = MiscHelpers.inflateView(context, "factoryContext", context, egov.app.R.layout.activity_register, null, false)

        val etEmailAddress = view.findViewById<TextInputEditText>(egov.app.R.id.textInputEditText4)!!
        // Format text to uppercase
        if (uiState.emailAddress.isNotBlank()) {
            etEmailAddress.setText(uiState.emailAddress.uppercase())
        }
        return view
    }
}

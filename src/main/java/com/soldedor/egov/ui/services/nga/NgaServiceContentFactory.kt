/*
 * Acts as a (Context) -> View factory: it inflates fragment_nga_service on every call, but returns
 * the given binding's root when one exists, else the freshly inflated view.
 */
package com.soldedor.egov.ui.services.nga

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import app.binding.FragmentNgaServiceBinding

import egov.app.R

internal class NgaServiceContentFactory(private val binding: FragmentNgaServiceBinding?): (Context) -> View {
    override fun invoke(context: Context): View {
        val view = LayoutInflater.from(context).inflate(R.layout.fragment_nga_service, null, false)
        return binding?.root ?: view
    }
}

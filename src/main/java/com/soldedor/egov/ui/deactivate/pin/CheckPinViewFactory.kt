/*
 * Inflates the check-PIN layout for an embedded Android view, with no parent, so the host view
 * system attaches it.
 */
package com.soldedor.egov.ui.deactivate.pin

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import egov.app.R

internal object CheckPinViewFactory : Function1<Context, View> {
    override fun invoke(context: Context): View {
        return LayoutInflater.from(context).inflate(R.layout.layout_check_pin, null, false)
    }
}

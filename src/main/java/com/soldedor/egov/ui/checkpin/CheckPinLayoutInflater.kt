/*
 * Inflates the check-PIN layout without a parent, so the caller must attach the returned view
 * itself.
 */
package com.soldedor.egov.ui.checkpin

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import egov.app.R

object CheckPinLayoutInflater : (Context) -> View {
    override fun invoke(context: Context): View {
        return LayoutInflater.from(context).inflate(R.layout.layout_check_pin, null, false)
    }
}

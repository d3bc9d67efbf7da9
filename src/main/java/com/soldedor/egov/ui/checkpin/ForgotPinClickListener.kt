/*
 * Runs the supplied forgot-PIN callback on click and ignores the clicked view.
 */
package com.soldedor.egov.ui.checkpin

import android.view.View

class ForgotPinClickListener(private val action: () -> Unit) : View.OnClickListener {
    override fun onClick(view: View?) {
        action.invoke()
    }
}

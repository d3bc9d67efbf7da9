/*
 * Runs the supplied back-navigation callback on click and ignores the clicked view.
 */
package com.soldedor.egov.ui.checkpin

import android.view.View

class NavigateBackClickListener (private val action: () -> Unit) : View.OnClickListener{
    override fun onClick(view: View?) {
        action.invoke()
    }
}

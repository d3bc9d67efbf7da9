/*
 * Adapts a lambda to a View click listener, calling it on each click.
 */
package com.soldedor.egov.ui.qrscan

import android.view.View

class NavigateBackClickListener(private val action: () -> Unit) : View.OnClickListener {
    override fun onClick(v: View) {
        action()
    }
}

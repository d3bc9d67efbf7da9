/*
 * Adapts a plain callback into a View click listener that ignores which view was clicked.
 */
package com.soldedor.egov.ui.profile.edit.photo

import android.view.View

/** Runs the continue action. */
internal class ContinueClickListener(
    private val onContinue: () -> Unit
) : View.OnClickListener {
    override fun onClick(view: View) = onContinue()
}

/*
 * Adapts the take-selfie callback into a View click listener that ignores which view was clicked.
 */
package com.soldedor.egov.ui.profile.edit.photo

import android.view.View

/** Runs the take-selfie action. */
internal class TakeSelfieClickListener(
    private val onTakeSelfie: () -> Unit
) : View.OnClickListener {
    override fun onClick(view: View) = onTakeSelfie()
}

package com.soldedor.egov.ui.profile.edit.photo

import android.view.View
import android.widget.ViewSwitcher

/** Steps [switcher] back to its first child if needed, then runs the retake action. */
internal class RetakeClickListener(
    private val switcher: ViewSwitcher,
    private val onRetake: () -> Unit
) : View.OnClickListener {
    override fun onClick(view: View) {
        val displayOneIndex = 1
        // Unlike back, the retake action always runs, after any step back.
        if (switcher.displayedChild == displayOneIndex) switcher.showPrevious()
        onRetake()
    }
}

package com.soldedor.egov.ui.profile.edit.photo

import android.view.View
import android.widget.ViewSwitcher

/** Steps [switcher] back when it shows its second child, otherwise runs the back action. */
internal class SwitcherBackClickListener(
    private val switcher: ViewSwitcher,
    private val onBack: () -> Unit
) : View.OnClickListener {
    override fun onClick(view: View) {
        val displayOneIndex = 1
        // Index 1 is the switcher's second child; back then returns to the first child instead of
        // leaving.
        if (switcher.displayedChild == displayOneIndex) switcher.showPrevious() else onBack()
    }
}

/*
 * Back-press handler that shows an exit confirmation dialog with Exit and Cancel buttons; only
 * Exit gets an action, ExitAction, which finishes the activity stack.
 */
package com.soldedor.egov.ui.home

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentActivity
import com.soldedor.egov.util.dialog.show
import egov.app.R

private class ExitConfirmationBackHandler(
    private val fragmentActivity: FragmentActivity,
) : (OnBackPressedCallback) -> Unit {
    override fun invoke(v: OnBackPressedCallback) {
        // Title, message and button labels are fixed literals; only the icon comes from resources.
        show(
            context = fragmentActivity,
            iconResId = R.drawable.ic_information_circle,
            title = "Exit Confirmation",
            message = "Are you sure you want to exit the app?",
            positive = "Exit",
            negative = "Cancel",
            positiveAction = ExitAction(fragmentActivity = fragmentActivity),
        )
    }
}

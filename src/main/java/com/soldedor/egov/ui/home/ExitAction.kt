/*
 * Callback that calls finishAffinity, finishing this activity and the same-affinity activities
 * below it in its task.
 */
package com.soldedor.egov.ui.home

import androidx.fragment.app.FragmentActivity

internal class ExitAction(
    private val fragmentActivity: FragmentActivity,
) : () -> Unit {
    override fun invoke() {
        fragmentActivity.finishAffinity()
    }
}

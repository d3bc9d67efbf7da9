package com.soldedor.egov.ui.digitalid.online

import androidx.fragment.app.DialogFragment
import com.soldedor.egov.DictApplication

class CancelledDialogAction(
    private val fragment: DigitalIdOnlineFragment
) : ()->Unit {
    override fun invoke() {
        // Attempts are reset before the session is cleared and reset, in that order.
        fragment.attempts = 0

        DictApplication.appActivityTracker.apply {
            clearSession()
            resetSession()
        }

        // An empty child list is skipped; only DialogFragment children get l().
        fragment.childFragmentManager.L()
            .takeIf { it.isNotEmpty() }
            ?.map {
                    val dialog = it.takeIf { f -> f is DialogFragment }
                    dialog?.let { dial -> (dial as DialogFragment).l() }
                }
    }

}

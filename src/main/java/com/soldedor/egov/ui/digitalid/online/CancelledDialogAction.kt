package com.soldedor.egov.ui.digitalid.online

import androidx.fragment.app.DialogFragment
import com.soldedor.egov.DictApplication

class CancelledDialogAction(
    private val fragment: DigitalIdOnlineFragment
) : ()->Unit {
    override fun invoke() {
        // Attempts are reset before the session is cleared (resetSession is clearSession's other
        // name, as in SplashActivity).
        fragment.authorizeAttempts = 0

        DictApplication.appActivityTracker.clearSession()

        // An empty child list is skipped; only DialogFragment children are dismissed.
        fragment.childFragmentManager.fragments
            .takeIf { it.isNotEmpty() }
            ?.map {
                    val dialog = it.takeIf { f -> f is DialogFragment }
                    dialog?.let { dial -> (dial as DialogFragment).dismiss() }
                }
    }

}

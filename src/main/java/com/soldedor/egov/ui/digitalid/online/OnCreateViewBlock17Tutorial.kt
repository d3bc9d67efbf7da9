/*
 * Finishing the tutorial reloads the profile with false. It then records completion on the
 * fragment, on the session manager when one is present, and on the dashboard activity.
 */
package com.soldedor.egov.ui.digitalid.online

import dashboard.getDashboardActivity

/** Called when the tutorial has finished. */
internal class OnCreateViewBlockTutorial(private val fragment: DigitalIdOnlineFragment) :
    (Boolean) -> Unit {
    override fun invoke(isEn: Boolean) {
        fragment.viewModel.onGetProfile(false)
        fragment.isTutorialDone = true
        fragment.viewModel.uiState.value.sessionManager?.setTutorialDone(isEn)
        fragment.getDashboardActivity().setTutorialDone(true)
    }
}

/*
 * Confirm callback that resets DictApplication's download state and downloaded IDs, calls the
 * fragment view model's onResetState, then invokes onGetGoIdProvisions.
 */
package com.soldedor.egov.ui.home

import com.soldedor.egov.DictApplication

internal class ConfirmDownloadIdDialog(
    private val fragment: HomeFragment,
    private val model: HomeViewModel,
) : () -> Unit {
    override fun invoke() {
        DictApplication.resetDownloadState()
        DictApplication.clearDownloadedIds()
        fragment.viewModel.onResetState()
        model.onGetGoIdProvisions.invoke()
    }
}

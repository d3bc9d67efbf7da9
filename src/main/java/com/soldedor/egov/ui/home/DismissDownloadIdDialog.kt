/*
 * Dismiss callback that only calls onResetState on the fragment's view model.
 */
package com.soldedor.egov.ui.home

internal class DismissDownloadIdDialog(
    private val fragment: HomeFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.onResetState()
    }
}

package com.soldedor.egov.ui.home

import i1.g1_2

class OfflineModeEffect(
    private val owner: HomeFragment,
    private val uiState: g1_2<HomeUiState>
) {
        operator fun invoke() {
        // Title and message are set again on every call before loading is toggled.
        owner.offlineProgress.setTitle("Enabling Offline Mode")
        owner.offlineProgress.setMessage("Downloading resources. Please wait...")
        owner.offlineProgress.setLoading(uiState.value.isLoadingEnableOfflineMode)
    }
}

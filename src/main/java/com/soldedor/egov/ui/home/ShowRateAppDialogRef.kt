package com.soldedor.egov.ui.home

private fun HomeFragment.showRateAppDialogRef() {
    // Thin wrapper around the fragment's own showRateAppDialog.
    showRateAppDialog()
}

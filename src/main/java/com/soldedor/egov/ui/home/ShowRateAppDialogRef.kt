/*
 * Thin internal entry point that calls the fragment's showRateAppDialog.
 */
package com.soldedor.egov.ui.home

internal fun HomeFragment.showRateAppDialogRef() {
    showRateAppDialog()
}

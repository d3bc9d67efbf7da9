package com.soldedor.egov.ui.home

import androidx.navigation.fragment.findNavController
import app.prefs.requireSuperDashboardActivity
import egov.app.R

private fun HomeFragment.navigateToHistoryRef() {
    // Hides the dashboard progress first, then navigates straight to the history destination by
    // id.
    requireSuperDashboardActivity().showProgress(false)
    findNavController().navigate(R.id.historyFragment, null, null)
}

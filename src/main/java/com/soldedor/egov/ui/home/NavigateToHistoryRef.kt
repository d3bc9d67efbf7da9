/*
 * Hides the dashboard progress indicator, then navigates directly to the history destination.
 */
package com.soldedor.egov.ui.home

import androidx.navigation.fragment.findNavController
import com.soldedor.egov.ui.dashboard.SuperDashboardActivity
import egov.app.R

internal fun HomeFragment.navigateToHistoryRef() {
    (requireActivity() as SuperDashboardActivity).showProgress(false)
    // Navigates by destination id rather than by an action, with no arguments and no options.
    findNavController().navigate(R.id.historyFragment, null, null)
}

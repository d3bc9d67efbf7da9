/*
 * Opens the screen for choosing suggested services, but only for a verified profile. Otherwise it
 * shows the verification dialog, and the profile check's second callback navigates to history.
 */
package com.soldedor.egov.ui.home

import androidx.navigation.fragment.findNavController
import egov.app.R

private fun HomeFragment.checkManageSuggestedServicesRef() {
    viewModel.onCheckProfile.invoke(
        {
            if (verifiedProfile.verifiedType == VERIFIED) {
                // This uses the home-to-suggested-services navigation action, so it only works
                // while home is the current destination.
                findNavController().navigate(
                    R.id.action_nav_home_to_selectSuggestedFragment
                )
            } else {
                showDialogVerifiedAccount(
                    title = getString(R.string.personal_info_verified_active_title),
                    content = getString(R.string.personal_info_verified_active_content),
                    btnText = getString(R.string.personal_info_verified_verify)
                )
            }
        },
        {
            findNavController().navigateHistoryFragmentFinishProgressSuperDashboardActivity()
        }
    )
}

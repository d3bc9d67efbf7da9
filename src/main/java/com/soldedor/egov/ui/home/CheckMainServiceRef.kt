/*
 * Routes a tap on a main service tile. The special codes MORE and LESS reload the service list,
 * and any other service opens its detail screen once the profile check passes.
 */
package com.soldedor.egov.ui.home

import androidx.navigation.fragment.findNavController
import com.soldedor.egov.data.model.AppService
import egov.app.R

private fun HomeFragment.checkMainServiceRef(mainService: AppService) {
    // The branch order matters because MORE and LESS must be caught before the profile check runs.
    when {
        // Matching is case-insensitive, so "more" also matches, while a null code falls through to
        // the else branch.
        mainService.code?.uppercase() == "MORE" -> {
            // MORE passes true and LESS passes false to onGetServices.
            viewModel.onGetServices.invoke(true)
        }

        mainService.code?.uppercase() == "LESS" -> {
            viewModel.onGetServices.invoke(false)
        }

        else -> {
            // A verified profile opens the detail screen. An unverified one gets the verification
            // dialog, and the second callback goes to history.
            viewModel.onCheckProfile.invoke(
                {
                    if (verifiedProfile.verifiedType == VERIFIED) {
                        navigateToMainServiceDetailFragment(mainService)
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
    }
}

/*
 * Opens the information detail screen for the top banner promo, but only for a verified profile.
 * The promo travels in the navigation bundle, an unverified user is asked to verify, and the
 * second callback goes to history.
 */
package com.soldedor.egov.ui.home

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.prefs.requireSuperDashboardActivity
import com.soldedor.egov.data.model.PromoEntity
import egov.app.R

private fun HomeFragment.checkTopBannerRef(topPromo: PromoEntity?) {
    // A null promo does nothing at all: no profile check, no dialog and no navigation.
    topPromo?.let { promo ->
        viewModel.onCheckProfile.invoke(
            {
                if (verifiedProfile.verifiedType == VERIFIED) {
                    // The dashboard progress indicator is hidden before leaving home.
                    requireSuperDashboardActivity().showProgress(false)
                    // The destination reads "promo" for the entity and "fromPromo" set to true, so
                    // these keys must match what it expects.
                    findNavController().navigate(
                        R.id.action_nav_home_to_informationDetailFragment,
                        bundleOf(
                            "promo" to promo,
                            "fromPromo" to true
                        )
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
}

/*
 * Handles a tap on the secondary banner behind a profile check. A verified user opens the promo's
 * langG link, and an unverified one gets the verification prompt.
 */
package com.soldedor.egov.ui.home

import androidx.navigation.fragment.findNavController
import com.soldedor.egov.data.model.PromoEntity
import egov.app.R

/**
 * The second callback of onCheckProfile navigates to history instead of opening the banner.
 */
private fun HomeFragment.checkSecondaryBannerRef(promo: PromoEntity) {
    viewModel.onCheckProfile.invoke(
        {
            if (verifiedProfile.verifiedType == VERIFIED) {
                openWebinar(promo.langG)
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

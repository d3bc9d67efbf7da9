/*
 * Handles a tap on a saved favorite entry by asking the view model to check the profile. The first
 * callback serves verified users, and the second sends the user to history.
 */
package com.soldedor.egov.ui.home

import androidx.navigation.fragment.findNavController
import com.soldedor.egov.data.database.local.entity.FavoriteSelteVioEntity
import egov.app.R

/**
 * Verified users get the entry's own link, or its service URL if that link is missing. Unverified
 * users see the verification dialog instead.
 */
private fun HomeFragment.checkFavoriteSelteVioRef(entity: FavoriteSelteVioEntity) {
    viewModel.onCheckProfile.invoke(
        {
            if (verifiedProfile.verifiedType == VERIFIED) {
                // A null url is turned into an empty string, so both null and empty fall back to
                // serviceUrl through openWebinar.
                val url = entity.url ?: ""
                if (url.isNotEmpty()) {
                    navigateToServiceWebViewFragment(
                        link = url
                    )
                } else {
                    openWebinar(entity.serviceUrl)
                }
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

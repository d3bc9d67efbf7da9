/*
 * Opens the identity link from the build configuration once the profile check passes for a
 * verified user. An unverified user gets the verification prompt, and the second callback goes to
 * history.
 */
package com.soldedor.egov.ui.home

import androidx.navigation.fragment.findNavController
import egov.app.BuildConfig
import egov.app.R

private fun HomeFragment.checkPersonalInformationRef() {
    viewModel.onCheckProfile.invoke(
        {
            if (verifiedProfile.verifiedType == VERIFIED) {
                // The link comes from BuildConfig.LINK_IDENTIFY rather than from any entity data.
                openWebinar(BuildConfig.LINK_IDENTIFY)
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

/*
 * Navigates from home to the personal information screen when the profile passes account-status
 * and contact-verification checks; otherwise the call does nothing.
 */
package com.soldedor.egov.ui.home

import com.soldedor.egov.data.database.local.entity.PassportEntity
import com.soldedor.egov.data.model.Profile
import com.soldedor.egov.data.model.ProfileStatus
import egov.app.R
import androidx.navigation.fragment.findNavController

class PersonalInformationAction(
    private val owner: HomeFragment
) : (Profile, PassportEntity) -> Unit {
    /**
     * Basic accounts pass only when their status is neither NEWLY_CREATED nor REJECTED, and
     * non-basic accounts skip that test. Mobile verification is needed only for local mobile
     * numbers, but email verification is always needed. For example, a NEWLY_CREATED basic account
     * with both contacts verified stays on home.
     */
    override fun invoke(profile: Profile, passportEntity: PassportEntity) {
        // Personal information opens only for accepted profiles with verified contact details
        if ((!profile.isBasicAccount ||
                profile.status != ProfileStatus.NEWLY_CREATED && profile.status != ProfileStatus.REJECTED) &&
            (!profile.isLocalMobileNo || profile.hasMobileVerified()) && profile.hasEmailVerified()
        ) {
            owner.findNavController().navigate(R.id.action_nav_home_to_personalInformationFragment)
        }
    }
}

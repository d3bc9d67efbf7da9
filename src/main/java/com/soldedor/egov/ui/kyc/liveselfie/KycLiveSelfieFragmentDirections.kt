/*
 * Builds the single action out of the live selfie screen, an ActionOnlyNavDirections with no
 * arguments; the private constructor leaves the companion as the only way in.
 */
package com.soldedor.egov.ui.kyc.liveselfie

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import egov.app.R

/** The navigation actions that start from [KycLiveSelfieFragment]. */
class KycLiveSelfieFragmentDirections private constructor() {
    companion object {
        fun actionKycLiveSelfeToKycLiveSelfieSelectionFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.actionKycLiveSelfeToKycLiveSelfieSelectionFragment)
    }
}

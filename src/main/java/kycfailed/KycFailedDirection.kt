package kycfailed

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import egov.app.R

/** From the KYC failure screen back to the valid-ID step; retake asks for a new capture. */
data class KycFailedDirection(val retake: Boolean) : NavDirections {
    override val actionId: Int get() = R.id.action_kycFailedFragment_to_kycValidIDFragment
    override val arguments: Bundle get() = bundleOf("retake" to retake)
}

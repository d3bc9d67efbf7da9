/*
 * Describes navigation from the mobile OTP screen to the KYC success screen, putting hasUploadID
 * in the argument bundle under the key "hasUploadID".
 */
package app.ui.otp

import android.os.Bundle
import androidx.navigation.NavDirections
import egov.app.R

data class ActionMobileOtpToKycSuccess(
    val hasUploadID: Boolean = false,
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_mobileOtpFragment_to_kycSuccessFragment

    /**
     * A fresh bundle is built on each read.
     */
    override val arguments: Bundle
        get() = Bundle().apply {
            putBoolean("hasUploadID", hasUploadID)
        }

    override fun toString(): String =
        "ActionMobileOtpFragmentToKycSuccessFragment(hasUploadID=$hasUploadID)"
}

/*
 * Describes navigation from the email OTP screen to the KYC success screen, packing hasUploadID
 * into a new Bundle each time arguments is read.
 */
package app.ui.emailotp

import android.os.Bundle
import androidx.navigation.NavDirections
import egov.app.R

data class ActionEmailOtpFragmentToKycSuccessFragment(
    val hasUploadID: Boolean = false,
) : NavDirections {
    override val actionId: Int = R.id.action_emailOtpFragment_to_kycSuccessFragment
    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putBoolean("hasUploadID", this.hasUploadID)

            return result
        }
}

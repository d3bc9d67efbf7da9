/*
 * Navigation direction to the mobile OTP screen that passes the hasUploadID flag, false by
 * default.
 */
package eltarel

import android.os.Bundle

import androidx.navigation.NavDirections

import egov.app.R

data class ActionKycLiveSelfieFragment2ToMobileOtpFragment(
  val hasUploadID: Boolean = false
) : NavDirections {
  override val actionId: Int = R.id.action_kycLiveSelfieFragment2_to_mobileOtpFragment

  public override val arguments: Bundle
    get() {
      // A new Bundle is built on every read of arguments.
      val result = Bundle()
      result.putBoolean("hasUploadID", this.hasUploadID)
      return result
    }
}

/*
 * Reads the OTP screen's navigation arguments from a bundle into a typed value.
 */
package app.ui.otp

import android.os.Bundle
import androidx.navigation.NavArgs

data class MobileOtpFragmentArgs(
    val hasUploadID: Boolean = false,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MobileOtpFragmentArgs {
            // A missing hasUploadID key yields false, matching the constructor default; the class
            // loader is set on the bundle before it is read.
            val hasUploadID = if (bundle.apply { classLoader = MobileOtpFragmentArgs::class.java.classLoader }.containsKey("hasUploadID")) {
                bundle.getBoolean("hasUploadID")
            } else {
                false
            }
            return MobileOtpFragmentArgs(hasUploadID)
        }
    }
}

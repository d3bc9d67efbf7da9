package app.ui.otp

import android.os.Bundle
import androidx.navigation.NavArgs
import args.BundleArgs

data class MobileOtpFragmentArgs(
    val hasUploadID: Boolean = false,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MobileOtpFragmentArgs {
            // An absent key yields false, the same as the constructor default.
            val hasUploadID = if (BundleArgs.hasBundleKey(bundle, "bundle", MobileOtpFragmentArgs::class.java, "hasUploadID")) {
                bundle.getBoolean("hasUploadID")
            } else {
                false
            }
            return MobileOtpFragmentArgs(hasUploadID)
        }
    }
}

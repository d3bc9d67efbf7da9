/*
 * Carries the single hasUploadID navigation argument of the KYC success screen, which defaults to
 * false, and rebuilds it from a Bundle.
 */
package app.ui.kyc

import android.os.Bundle
import androidx.navigation.NavArgs

data class KycSuccessFragmentArgs(
    val hasUploadID: Boolean = false
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): KycSuccessFragmentArgs {
            bundle.classLoader = KycSuccessFragmentArgs::class.java.classLoader
            // When the key is absent, the result is false, which matches the constructor default.
            val hasUploadID = if (bundle.containsKey("hasUploadID")) bundle.getBoolean("hasUploadID") else false
            return KycSuccessFragmentArgs(hasUploadID)
        }
    }
}

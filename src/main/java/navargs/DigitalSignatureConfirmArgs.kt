package navargs

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The arguments of the signature confirmation: the drawn signature as a PNG data URI, whether it
 * was edited from the profile, and whether the PIN check is skipped.
 */
data class DigitalSignatureConfirmArgs(
    val data: String = "",
    val fromEdit: Boolean = false,
    val skipPinCheck: Boolean = false,
    val isFromKyc: Boolean = false,
    val isLocal: Boolean = true,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DigitalSignatureConfirmArgs {
            bundle.classLoader = DigitalSignatureConfirmArgs::class.java.classLoader
            return DigitalSignatureConfirmArgs(
                bundle.getString("data") ?: "",
                bundle.getBoolean("fromEdit", false),
                bundle.getBoolean("skipPinCheck", false),
                bundle.getBoolean("isFromKyc", false),
                bundle.getBoolean("isLocal", true)
            )
        }
    }
}

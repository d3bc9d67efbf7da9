/*
 * Carries three flags for the signature drawing screen, each with a default, and rebuilds them
 * from a navigation Bundle through fromBundle.
 */
package navargs

import android.os.Bundle
import androidx.navigation.NavArgs

/** The arguments of the signature drawing screen: where the flow started. */
data class DigitalSignatureProcessFragmentArgs(
    val isFromKyc: Boolean = false,
    val isLocal: Boolean = true,
    val isFromHome: Boolean = false,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DigitalSignatureProcessFragmentArgs {
            bundle.classLoader = DigitalSignatureProcessFragmentArgs::class.java.classLoader
            // A missing key gives the same default as the constructor, so an empty Bundle yields
            // isFromKyc false, isLocal true and isFromHome false.
            return DigitalSignatureProcessFragmentArgs(
                bundle.getBoolean("isFromKyc", false),
                bundle.getBoolean("isLocal", true),
                bundle.getBoolean("isFromHome", false)
            )
        }
    }
}

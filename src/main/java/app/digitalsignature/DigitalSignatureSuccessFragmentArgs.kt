/*
 * Holds the three navigation flags for the digital signature success screen and rebuilds them from
 * a Bundle.
 */
package app.digitalsignature

import android.os.Bundle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class DigitalSignatureSuccessFragmentArgs(
    val isFromKyc: Boolean = false,
    val isLocal: Boolean = true,
    val isFromHome: Boolean = false,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DigitalSignatureSuccessFragmentArgs {
            bundle.setClassLoader(DigitalSignatureSuccessFragmentArgs::class.java.classLoader)
            // A missing key gets the same default as the constructor: false, true, false.
            return DigitalSignatureSuccessFragmentArgs(
                if (bundle.containsKey("isFromKyc")) bundle.getBoolean("isFromKyc") else false,
                if (bundle.containsKey("isLocal")) bundle.getBoolean("isLocal") else true,
                if (bundle.containsKey("isFromHome")) bundle.getBoolean("isFromHome") else false
            )
        }
    }
}

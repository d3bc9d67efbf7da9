/*
 * Rebuilds the galdaTro service screen's arguments from a Bundle. It falls back to addPassport =
 * true and serviceType = "" when those values are absent.
 */
package mi

import android.os.Bundle
import androidx.navigation.NavArgs
import ui.listener.MiscHelpers

data class GaldaTroServiceFragmentArgs(
    val addPassport: Boolean = true,
    val serviceType: String = ""
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GaldaTroServiceFragmentArgs {
            // addPassport is read only when the MiscHelpers check passes. Otherwise it stays true
            // rather than becoming the false that getBoolean returns for a missing key.
            val addPassport = if (MiscHelpers.hasBundleKey(bundle, "bundle", GaldaTroServiceFragmentArgs::class.java, "addPassport")) {
                bundle.getBoolean("addPassport")
            } else {
                true
            }
            val serviceType: String = if (bundle.containsKey("serviceType")) {
                val type = bundle.getString("serviceType")
                if (type != null) {
                    type
                } else {
                    // A key that is present but holds null is rejected, while an absent key gives
                    // the empty default.
                    throw IllegalArgumentException("""Argument "serviceType" is marked as non-null but was passed a null value.""")
                }
            } else {
                ""
            }
            return GaldaTroServiceFragmentArgs(addPassport, serviceType)
        }
    }
}

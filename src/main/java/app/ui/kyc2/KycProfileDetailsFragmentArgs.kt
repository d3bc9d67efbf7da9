/*
 * Holds the arguments of the KYC profile details screen and rebuilds them from a navigation
 * Bundle. fromBundle reads each key only if it is present and otherwise uses the constructor's
 * defaults.
 */
package app.ui.kyc2

import android.os.Bundle
import androidx.navigation.NavArgs

data class KycProfileDetailsFragmentArgs(
    val fromHome: Boolean = true,
    val mineriaIdData: String = "",
    val nationalIdData: String = ""
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): KycProfileDetailsFragmentArgs {
            // Setting the class loader first lets the bundle unparcel its contents with this app's
            // classes.
            bundle.classLoader = KycProfileDetailsFragmentArgs::class.java.classLoader
            val __fromHome : Boolean
            if (bundle.containsKey("fromHome")) {
                __fromHome = bundle.getBoolean("fromHome")
            } else {
                __fromHome = true
            }
            val __mineriaIdData : String
            if (bundle.containsKey("mineriaIdData")) {
                // A key that is missing falls back to the default, but a key that is present and
                // holds null throws IllegalArgumentException instead.
                __mineriaIdData = bundle.getString("mineriaIdData")
                    ?: throw IllegalArgumentException("Argument \"mineriaIdData\" is marked as non-null but was passed a null value.")
            } else {
                __mineriaIdData = ""
            }
            val __nationalIdData : String
            if (bundle.containsKey("nationalIdData")) {
                __nationalIdData = bundle.getString("nationalIdData")
                    ?: throw IllegalArgumentException("Argument \"nationalIdData\" is marked as non-null but was passed a null value.")
            } else {
                __nationalIdData = ""
            }
            return KycProfileDetailsFragmentArgs(__fromHome, __mineriaIdData, __nationalIdData)
        }
    }
}

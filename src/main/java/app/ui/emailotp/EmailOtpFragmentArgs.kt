/*
 * Rebuilds the email OTP screen's arguments from a Bundle, reading hasUploadID when it is present.
 */
package app.ui.emailotp

import android.os.Bundle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class EmailOtpFragmentArgs(
    val hasUploadID: Boolean = false,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EmailOtpFragmentArgs {
            // Sets the bundle's class loader before checking for the key; a missing key yields
            // false, matching the constructor default.
            val __hasUploadID: Boolean = if (bundle.apply { classLoader = EmailOtpFragmentArgs::class.java.classLoader }.containsKey("hasUploadID")) {
                bundle.getBoolean("hasUploadID")
            } else {
                false
            }
            return EmailOtpFragmentArgs(
                __hasUploadID,
            )
        }
    }

}

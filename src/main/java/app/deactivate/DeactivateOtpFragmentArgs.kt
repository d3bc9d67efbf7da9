/*
 * Holds the reason, subject and message navigation arguments for a screen and rebuilds them from a
 * Bundle. Each key is optional and falls back to an empty string, but a key that is present with a
 * null value is rejected.
 */
package app.deactivate

import android.os.Bundle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class DeactivateOtpFragmentArgs(

    val reason: String = "",

    val subject: String = "",

    val message: String = ""

) : NavArgs {

    companion object {

        @JvmStatic

        fun fromBundle(bundle: Bundle): DeactivateOtpFragmentArgs {

            // The bundle's class loader is set before any value is read from it.
            bundle.setClassLoader(DeactivateOtpFragmentArgs::class.java.getClassLoader())

            val __reason: String

            if (bundle.containsKey("reason")) {

                // containsKey tells an absent key apart from a key mapped to null. An absent key
                // gets the default, and a key mapped to null throws IllegalArgumentException.
                __reason = bundle.getString("reason") ?: throw IllegalArgumentException("Argument \"reason\" is marked as non-null but was passed a null value.")

            } else {

                __reason = ""

            }

            val __subject: String

            if (bundle.containsKey("subject")) {

                __subject = bundle.getString("subject") ?: throw IllegalArgumentException("Argument \"subject\" is marked as non-null but was passed a null value.")

            } else {

                __subject = ""

            }

            val __message: String

            if (bundle.containsKey("message")) {

                __message = bundle.getString("message") ?: throw IllegalArgumentException("Argument \"message\" is marked as non-null but was passed a null value.")

            } else {

                __message = ""

            }

            // Values are passed by position in the declared order: reason, subject, message.
            return DeactivateOtpFragmentArgs(__reason, __subject, __message)

        }

    }

}

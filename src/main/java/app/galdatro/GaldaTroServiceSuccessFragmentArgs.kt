/*
 * Holds the single "from" navigation argument for a success screen and rebuilds it from a Bundle.
 */
package app.galdatro

import android.os.Bundle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

/**
 * Defaults to "galdaTro" both when built directly and when the bundle lacks the key.
 */
data class GaldaTroServiceSuccessFragmentArgs(

    val from: String = "galdaTro"

) : NavArgs {

    companion object {

        @JvmStatic

        fun fromBundle(bundle: Bundle): GaldaTroServiceSuccessFragmentArgs {

            bundle.setClassLoader(GaldaTroServiceSuccessFragmentArgs::class.java.getClassLoader())

            val __from: String

            if (bundle.containsKey("from")) {

                // A present but null "from" value throws IllegalArgumentException instead of
                // falling back to the default.
                __from = bundle.getString("from") ?: throw IllegalArgumentException("Argument \"from\" is marked as non-null but was passed a null value.")

            } else {

                __from = "galdaTro"

            }

            return GaldaTroServiceSuccessFragmentArgs(__from)

        }

    }

}

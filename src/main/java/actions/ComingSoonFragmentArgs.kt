/*
 * Holds the title and subtitle for the coming-soon screen and rebuilds them from a navigation
 * Bundle. When a key is absent, its argument falls back to the same default the constructor uses.
 * When a key is present but holds null, IllegalArgumentException is thrown.
 */
package actions

import android.os.Bundle

import androidx.navigation.NavArgs

import ui.listener.MiscHelpers

data class ComingSoonFragmentArgs(

    val title: String = "Coming Soon!",

    val subTitle: String = "This feature is yet to come! \\n\\n In the meantime, enjoy other available features"
) : NavArgs {
    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): ComingSoonFragmentArgs {
            val title: String
            // Presence of the title key is decided by MiscHelpers.hasBundleKey, whereas sub_title
            // below is checked with containsKey.
            title = if (MiscHelpers.hasBundleKey(bundle, "bundle", ComingSoonFragmentArgs::class.java, "title")) {
                bundle.getString("title")
                    ?: throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
            } else {
                "Coming Soon!"
            }
            val subTitle: String
            subTitle = if (bundle.containsKey("sub_title")) {
                bundle.getString("sub_title")
                    ?: throw IllegalArgumentException("Argument \"sub_title\" is marked as non-null but was passed a null value.")
            } else {
                "This feature is yet to come! \\n\\n In the meantime, enjoy other available features"
            }
            return ComingSoonFragmentArgs(title, subTitle)
        }
    }
}

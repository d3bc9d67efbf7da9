package ui

import android.os.Bundle
import androidx.navigation.NavArgs

/** The agency whose sub-agencies the screen lists: its code and its name for the title. */
data class SubAgencyArgs(val title: String = "", val agencyCode: String = "") : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SubAgencyArgs =
            SubAgencyArgs(bundle.getString("title") ?: "", bundle.getString("agencyCode") ?: "")
    }
}

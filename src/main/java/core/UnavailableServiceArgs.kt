package core

import android.os.Bundle
import androidx.navigation.NavDirections
import egov.app.R

/**
 * Opens the coming-soon screen with the title and message that say a service is unavailable.
 */
data class UnavailableServiceArgs(
    val title: String,
    val subTitle: String
) : NavDirections {
    override val actionId: Int = R.id.comingSoonFragment

    override val arguments: Bundle
        get() = Bundle().apply {
            putString("title", title)
            putString("sub_title", subTitle)
        }
}

package app.ui.address

import android.os.Bundle
import androidx.navigation.NavDirections
import egov.app.R

/** From the foreign address edit screen to the country list, searched as the two flags say. */
data class NavigationEvent(val isSearchByName: Boolean = false, val isSearchByNationality: Boolean = true) : NavDirections {

    override val actionId: Int = R.id.action_profileEditIntAddressFragment_to_countriesFragment

    override val arguments: Bundle
        get() = Bundle().apply {
            putBoolean("isSearchByName", isSearchByName)
            putBoolean("isSearchByNationality", isSearchByNationality)
        }
}

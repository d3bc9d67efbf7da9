package directions

import android.os.Bundle
import androidx.navigation.NavDirections
import egov.app.R

/**
 * By default the countries screen searches by nationality, not by name.
 */
data class NavigationOptions(val isSearchByName: Boolean = false, val isSearchByNationality: Boolean = true) : NavDirections {

    override val actionId: Int = R.id.action_profileEditAddressFragment_to_countriesFragment

    /**
     * A new Bundle is built on each read, and it always carries both flags.
     */
    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putBoolean("isSearchByName", this.isSearchByName)
            result.putBoolean("isSearchByNationality", this.isSearchByNationality)
            return result
        }

    override fun toString(): String {
        return "ActionProfileEditAddressFragmentToCountriesFragment(isSearchByName=$isSearchByName, isSearchByNationality=$isSearchByNationality)"
    }
}

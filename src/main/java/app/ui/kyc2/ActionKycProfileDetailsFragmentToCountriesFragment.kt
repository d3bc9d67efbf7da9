/*
 * Describes navigation from the KYC profile details screen to the countries screen with two
 * boolean flags. By default, name search is off and nationality search is on. arguments builds a
 * new Bundle on each read, keyed by the property names, which the destination must use to read the
 * flags.
 */
package app.ui.kyc2

import android.os.Bundle
import androidx.navigation.NavDirections
import egov.app.R

data class ActionKycProfileDetailsFragmentToCountriesFragment(
        val isSearchByName: Boolean = false,
        val isSearchByNationality: Boolean = true
) : NavDirections {
    override val actionId: Int get() = R.id.action_kycProfileDetailsFragment_to_countriesFragment

    override val arguments: Bundle get() {
        val result = Bundle()
        result.putBoolean("isSearchByName", this.isSearchByName)
        result.putBoolean("isSearchByNationality", this.isSearchByNationality)
        return result
    }
}

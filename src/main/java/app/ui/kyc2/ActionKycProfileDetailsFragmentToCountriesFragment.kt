package app.ui.kyc2

import android.os.Bundle
import androidx.navigation.n_2
import egov.app.R

data class ActionKycProfileDetailsFragmentToCountriesFragment(
        val isSearchByName: Boolean = false,
        val isSearchByNationality: Boolean = true
) : n_2 {
    override fun a(): Int = R.id.action_kycProfileDetailsFragment_to_countriesFragment

    /**
     * Both flags are always written, even at their defaults, so the destination reads explicit
     * values.
     */
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putBoolean("isSearchByName", this.isSearchByName)
        result.putBoolean("isSearchByNationality", this.isSearchByNationality)
        return result
    }
}

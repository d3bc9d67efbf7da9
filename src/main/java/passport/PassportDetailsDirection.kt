package passport

import android.os.Bundle
import androidx.navigation.NavDirections
import egov.app.R

/** From the KYC passport details to the country list, which hands the issuing state back. */
data class PassportDetailsDirection(
    val isSearchByName: Boolean = false,
    val isSearchByNationality: Boolean = true
) : NavDirections {
    override val actionId: Int get() = R.id.action_passportDetailsFragment_to_countriesFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putBoolean("isSearchByName", this.isSearchByName)
            result.putBoolean("isSearchByNationality", this.isSearchByNationality)
            return result
        }
}

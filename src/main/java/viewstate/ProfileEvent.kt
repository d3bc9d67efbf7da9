package viewstate

import android.content.Intent
import com.soldedor.egov.data.model.Country
import com.soldedor.egov.data.model.Profile

/** What ProfileForeignEditAddressViewModel tells the foreign address screen. */
sealed class ProfileEvent {
    data class ShowLoading(val isLoading: Boolean) : ProfileEvent()
    data class Loaded(val data: Profile) : ProfileEvent()
    data class CountrySelected(val data: Country) : ProfileEvent()
    data class Error(val message: String) : ProfileEvent()
    object Success : ProfileEvent()

    /** Opens the screen that confirms the user (the PIN check) before saving. */
    data class ShowDialog(val value: Intent) : ProfileEvent()
}

package directions

import android.os.Bundle
import androidx.navigation.NavDirections
import egov.app.R

/** From the municipality search back to the LGU screen, opened on the picked municipality (as JSON). */
data class MunicipalityArgs(val municipalityJson: String) : NavDirections {
    override val actionId: Int = R.id.action_serviceSearchFragment_to_LGUServiceFragment

    override val arguments: Bundle
        get() = Bundle().apply { putString("municipalityJson", municipalityJson) }
}

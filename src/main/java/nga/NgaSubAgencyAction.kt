package nga

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import egov.app.R

/** From an agency to its sub-agencies: the agency's name (the title) and its id. */
data class NgaSubAgencyAction(val title: String, val agencyCode: String) : NavDirections {
    override val actionId: Int = R.id.action_NGAServiceFragment_to_subAgencyFragment
    override val arguments: Bundle
        get() = bundleOf("title" to title, "agencyCode" to agencyCode)
}

/*
 * Carries the arguments for moving from the galdaTro service screen to its review screen. Each
 * read of arguments packs the four strings into a Bundle keyed by their property names.
 */
package mi

import android.os.Bundle
import androidx.navigation.NavDirections
import egov.app.R

data class ActionFromGaldaTroServiceFragmentToGaldaTroServiceReviewFragment(
    val data: String = "",
    val idType: String = "",
    val photoUri: String = "",
    val from: String = "galdaTro"
) : NavDirections {
    override val arguments: Bundle
        get() {
            // A new Bundle is built on every read, so changes a caller makes to one result never
            // reach the next.
            val result = Bundle()
            result.putString("data", this.data)
            result.putString("idType", this.idType)
            result.putString("photoUri", this.photoUri)
            result.putString("from", this.from)
            return result
        }

    /**
     * This is the navigation action id for the galdaTro service screen to its review screen.
     */
    override val actionId: Int = R.id.action_from_galdaTroServiceFragment_to_galdaTroServiceReviewFragment
}

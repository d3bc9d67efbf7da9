/*
 * Builds the one navigation action from the review screen to the QR code scan screen. The
 * companion's factory wraps its five strings in a private NavDirections, and that object's
 * arguments getter packs them into a Bundle under the same names.
 */
package navargs

import android.os.Bundle
import androidx.navigation.NavDirections
import egov.app.R

/** The navigation actions that start from the eTravel photo review. */
class ETravelServiceReviewDirections private constructor() {
  private data class ActionGaldaTroServiceReviewFragmentToQRCodeScanFragment(
    val service: String,
    val data: String,
    val idType: String,
    val photoUri: String,
    val from: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_galdaTroServiceReviewFragment_to_QRCodeScanFragment

    override val arguments: Bundle
      get() {
        // A new Bundle is built on each read, so changing one returned Bundle does not change
        // later ones.
        val result = Bundle()
        result.putString("service", this.service)
        result.putString("data", this.data)
        result.putString("idType", this.idType)
        result.putString("photoUri", this.photoUri)
        result.putString("from", this.from)
        return result
      }
  }

  companion object {
    /**
     * Every parameter has a default, so a call with no arguments sends four empty strings and from
     * = "galdaTro".
     */
    fun actionGaldaTroServiceReviewFragmentToQRCodeScanFragment(
      service: String = "",
      data: String = "",
      idType: String = "",
      photoUri: String = "",
      from: String = "galdaTro"
    ): NavDirections = ActionGaldaTroServiceReviewFragmentToQRCodeScanFragment(service, data, idType, photoUri, from)
  }
}

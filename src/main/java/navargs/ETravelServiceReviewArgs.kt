/*
 * Holds the review screen's four string arguments and rebuilds them from a navigation Bundle
 * through fromBundle.
 */
package navargs

import android.os.Bundle
import androidx.navigation.NavArgs

/** The eTravel photo review's arguments, as the form's action hands them. */
data class ETravelServiceReviewArgs(
  val data: String = "",
  val idType: String = "",
  val photoUri: String = "",
  val from: String = "galdaTro"
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ETravelServiceReviewArgs {
      bundle.classLoader = ETravelServiceReviewArgs::class.java.classLoader
      // A missing or null key falls back to the constructor default: an empty string, or
      // "galdaTro" for from.
      return ETravelServiceReviewArgs(
        bundle.getString("data") ?: "",
        bundle.getString("idType") ?: "",
        bundle.getString("photoUri") ?: "",
        bundle.getString("from") ?: "galdaTro"
      )
    }
  }
}

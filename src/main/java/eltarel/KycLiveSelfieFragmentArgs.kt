/*
 * Rebuilds the hasUploadID flag from a navigation Bundle into an args object, using false when the
 * key is absent.
 */
package eltarel

import android.os.Bundle

import androidx.navigation.NavArgs

data class KycLiveSelfieFragmentArgs(
  val hasUploadID: Boolean = false
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): KycLiveSelfieFragmentArgs {
      bundle.classLoader = KycLiveSelfieFragmentArgs::class.java.classLoader
      val __hasUploadID : Boolean
      // Checked explicitly so a missing key gives the default false rather than depending on
      // getBoolean.
      if (bundle.containsKey("hasUploadID")) {
        __hasUploadID = bundle.getBoolean("hasUploadID")
      } else {
        __hasUploadID = false
      }
      return KycLiveSelfieFragmentArgs(__hasUploadID)
    }
  }
}

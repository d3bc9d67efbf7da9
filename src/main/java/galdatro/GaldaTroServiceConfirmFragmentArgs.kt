/*
 * Rebuilds the confirm screen's four string arguments from a navigation Bundle. Each key is read
 * separately: a missing key falls back to its default, but a key that is present with a null value
 * throws IllegalArgumentException. Absent and null are therefore treated differently.
 */
package galdatro

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Every argument is optional; from defaults to "galdaTro" rather than an empty string.
 */
data class GaldaTroServiceConfirmFragmentArgs(
  val data: String = "",
  val idType: String = "",
  val photoUri: String = "",
  val from: String = "galdaTro"
) : NavArgs {
  @Suppress("CanBeVal", "LocalVariableName")
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): GaldaTroServiceConfirmFragmentArgs {
      // Sets the class loader before any read so the Bundle can unparcel its contents with this
      // app's classes.
      bundle.classLoader = GaldaTroServiceConfirmFragmentArgs::class.java.classLoader
      val __data : String
      if (bundle.containsKey("data")) {
        __data = bundle.getString("data") ?:
            throw IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.")
      } else {
        __data = ""
      }
      val __idType : String
      if (bundle.containsKey("idType")) {
        __idType = bundle.getString("idType") ?:
            throw IllegalArgumentException("Argument \"idType\" is marked as non-null but was passed a null value.")
      } else {
        __idType = ""
      }
      val __photoUri : String
      if (bundle.containsKey("photoUri")) {
        __photoUri = bundle.getString("photoUri") ?:
            throw IllegalArgumentException("Argument \"photoUri\" is marked as non-null but was passed a null value.")
      } else {
        __photoUri = ""
      }
      val __from : String
      if (bundle.containsKey("from")) {
        __from = bundle.getString("from") ?:
            throw IllegalArgumentException("Argument \"from\" is marked as non-null but was passed a null value.")
      } else {
        __from = "galdaTro"
      }
      // Example: a Bundle holding only data = "x" yields data "x", empty idType and photoUri, and
      // from "galdaTro".
      return GaldaTroServiceConfirmFragmentArgs(__data, __idType, __photoUri, __from)
    }
  }
}

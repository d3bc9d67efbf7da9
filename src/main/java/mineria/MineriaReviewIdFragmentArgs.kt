/*
 * Rebuilds the ID review screen's arguments from a navigation Bundle. idType and merchantId are
 * optional and default to empty strings. photo has no default, so fromBundle throws
 * IllegalArgumentException when photo is missing or null.
 */
package mineria

import android.os.Bundle
import androidx.navigation.NavArgs

data class MineriaReviewIdFragmentArgs(
  val photo: String,
  val idType: String = "",
  val merchantId: String = ""
) : NavArgs {
  @Suppress("CanBeVal", "LocalVariableName")
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MineriaReviewIdFragmentArgs {
      bundle.classLoader = MineriaReviewIdFragmentArgs::class.java.classLoader
      val __idType : String
      if (bundle.containsKey("idType")) {
        __idType = bundle.getString("idType") ?:
            throw IllegalArgumentException("Argument \"idType\" is marked as non-null but was passed a null value.")
      } else {
        __idType = ""
      }
      val __merchantId : String
      if (bundle.containsKey("merchantId")) {
        __merchantId = bundle.getString("merchantId") ?:
            throw IllegalArgumentException("Argument \"merchantId\" is marked as non-null but was passed a null value.")
      } else {
        __merchantId = ""
      }
      // Unlike the optional keys, an absent photo throws rather than taking a default. For
      // example, a Bundle holding only idType = "x" fails here.
      val __photo : String
      if (bundle.containsKey("photo")) {
        __photo = bundle.getString("photo") ?:
            throw IllegalArgumentException("Argument \"photo\" is marked as non-null but was passed a null value.")
      } else {
        throw IllegalArgumentException("Required argument \"photo\" is missing and does not have an android:defaultValue")
      }
      // Values are passed by position in constructor order, so photo goes first even though it is
      // read last.
      return MineriaReviewIdFragmentArgs(__photo, __idType, __merchantId)
    }
  }
}

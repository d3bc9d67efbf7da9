/*
 * Describes the navigation step from the ID review screen to the success screen. idType and
 * merchantId, both empty by default, go into a new Bundle each time arguments is read.
 */
package mineria

import android.os.Bundle
import androidx.navigation.NavDirections
import egov.app.R

data class ActionMineriaReviewIdFragmentToMineriaSuccessFragment(
  val idType: String = "",
  val merchantId: String = ""
) : NavDirections {
  override val actionId: Int =
      R.id.action_mineriaReviewIdFragment_to_mineriaSuccessFragment

  override val arguments: Bundle
    @Suppress("CanBeVal", "LocalVariableName")
    get() {
      val __result = Bundle()
      __result.putString("idType", this.idType)
      __result.putString("merchantId", this.merchantId)
      return __result
    }
}

/*
 * Describes the navigation step from the confirm screen to the success screen. It passes a service
 * name and an origin tag as strings in a Bundle that is built anew on every read of arguments.
 */
package galdatro

import android.os.Bundle
import androidx.navigation.NavDirections
import egov.app.R

/**
 * from defaults to "galdaTro", the same default GaldaTroServiceConfirmFragmentArgs uses.
 */
data class ActionFromGaldaTroServiceConfirmFragmentToGaldaTroServiceSuccessFragment(
  val service: String = "",
  val from: String = "galdaTro"
) : NavDirections {
  override val actionId: Int =
      R.id.action_from_galdaTroServiceConfirmFragment_to_galdaTroServiceSuccessFragment

  override val arguments: Bundle
    @Suppress("CanBeVal", "LocalVariableName")
    get() {
      val __result = Bundle()
      __result.putString("service", this.service)
      __result.putString("from", this.from)
      return __result
    }
}

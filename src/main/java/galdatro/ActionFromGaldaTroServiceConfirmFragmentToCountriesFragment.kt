/*
 * Describes the navigation step from the confirm screen to the countries screen. It carries two
 * search flags that default to searching by nationality rather than by name, and packs them into a
 * new Bundle each time arguments is read.
 */
package galdatro

import android.os.Bundle
import androidx.navigation.NavDirections
import egov.app.R

data class ActionFromGaldaTroServiceConfirmFragmentToCountriesFragment(
  val isSearchByName: Boolean = false,
  val isSearchByNationality: Boolean = true
) : NavDirections {
  override val actionId: Int =
      R.id.action_from_galdaTroServiceConfirmFragment_to_countriesFragment

  override val arguments: Bundle
    @Suppress("CanBeVal", "LocalVariableName")
    get() {
      val __result = Bundle()
      __result.putBoolean("isSearchByName", this.isSearchByName)
      __result.putBoolean("isSearchByNationality", this.isSearchByNationality)
      return __result
    }
}

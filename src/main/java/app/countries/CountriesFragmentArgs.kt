package app.countries

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Defines the navigation arguments for [CountriesFragment].
 *
 * @property isSearchByName Indicates whether the search by name option is enabled.
 * @property isSearchByNationality Indicates whether the search by nationality option is enabled.
 */
data class CountriesFragmentArgs(
    val isSearchByName: Boolean = false,
    val isSearchByNationality: Boolean = true,
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): CountriesFragmentArgs {
            // Retrieve isSearchByName from the bundle if it exists
            val isSearchByName =
                if (bundle.apply { classLoader = CountriesFragmentArgs::class.java.classLoader }.containsKey("isSearchByName")
                ) {
                    // When isSearchByName is absent, the result is false, matching the constructor
                    // default.
                    bundle.getBoolean("isSearchByName")
                } else {
                    // Default value for isSearchByName if not provided in the bundle
                    false
                }

            // Retrieve isSearchByNationality from the bundle if it exists
            val isSearchByNationality =
                if (bundle.containsKey("isSearchByNationality")) {
                    bundle.getBoolean("isSearchByNationality")
                } else {
                    // Default value for isSearchByNationality if not provided in the bundle
                    true
                }

            // Both values are passed in a fixed order that mirrors the constructor: name first,
            // then nationality.
            return CountriesFragmentArgs(isSearchByName, isSearchByNationality)
        }
    }
}

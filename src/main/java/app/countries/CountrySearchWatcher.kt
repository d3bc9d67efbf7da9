package app.countries

import android.text.Editable
import android.text.TextWatcher
import com.soldedor.egov.data.model.Country
import com.soldedor.egov.ui.kyc.country.CountriesFragment

/**
 * TextWatcher class to handle search functionality within the CountriesFragment.
 * This class listens to the text input changes and filters the list of countries accordingly.
 *
 * @param fragment The CountriesFragment associated with this watcher.
 */
class CountrySearchWatcher(val fragment: CountriesFragment) : TextWatcher {

    /**
     * Called after the text is changed. Filters the countries list based on the input string.
     *
     * @param editable The editable object containing the text input.
     */
    override fun afterTextChanged(editable: Editable?) {
        // A null editable becomes the string "null" here, since Kotlin's toString() on null
        // returns "null".
        val query = editable.toString()
        if (query.isNotBlank()) {
            // Name search takes precedence: when both nav flags are true, only names are matched.
            val filteredList = if (fragment.navArgs.isSearchByName) {
                // Filter countries by name
                fragment.countries.filter {
                    it.name.contains(query, ignoreCase = true)
                }
            } else if (fragment.navArgs.isSearchByNationality) {
                // Filter countries by nationality
                fragment.countries.filter {
                    it.nationality.contains(query, ignoreCase = true)
                }
            } else {
                // Filter countries by name or nationality
                fragment.countries.filter {
                    // With neither flag set, a country matches if either field contains the query,
                    // ignoring case.
                    it.name.contains(query, ignoreCase = true) || it.nationality.contains(query, ignoreCase = true)
                }
            }
            // When the adapter is null, the filtered list is dropped and nothing is shown.
            fragment.countryAdapter?.updateCountries(filteredList)
        } else {
            // Show the full list otherwise
            fragment.countryAdapter?.updateCountries(fragment.countries)
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // No action needed before text is changed.
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // No action needed while text is changed.
    }
}

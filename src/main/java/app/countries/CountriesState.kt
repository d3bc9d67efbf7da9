package app.countries

import com.soldedor.egov.data.model.Country

/**
 * Represents the UI state in [CountriesFragment] based on data fetching and error handling.
 */
sealed class CountriesState {
    /**
     * Represents an error state with a message to display to the user.
     *
     * @param message Error message describing the issue encountered during data fetching.
     */
    data class Error(val message: String) : CountriesState()

    /**
     * Represents a data fetched state containing a list of countries.
     *
     * @param countries List of countries fetched from the data source.
     */
    data class FetchCountries(val countries: List<Country>) : CountriesState()

    /**
     * Represents the loading state, indicating whether data is currently being fetched.
     *
     * @param isLoading Boolean indicating if loading is in progress.
     */
    data class HasLoading(val isLoading: Boolean) : CountriesState()
}

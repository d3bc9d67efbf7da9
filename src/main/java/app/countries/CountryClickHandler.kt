package app.countries

import android.view.View
import com.soldedor.egov.data.model.Country

/**
 * Click handler for individual country items within the CountriesAdapter.
 * This class triggers the click event for a specific country in the list and notifies
 * the listener through the adapter.
 *
 * @param adapter The CountriesAdapter instance that manages the click events.
 * @param country The specific Country object associated with this click handler.
 */
class CountryClickHandler(
    val adapter: CountriesAdapter,
    val country: Country
) : View.OnClickListener {

    /**
     * Triggered when the country item is clicked.
     * Passes the clicked country's data to the listener via the adapter's callback.
     *
     * @param view The view that was clicked.
     */
    override fun onClick(view: View?) {
        // Delegates to the adapter's listener. That listener is a val, so every handler made by
        // one adapter reports to the same listener.
        adapter.countryListener.onCountryClick(country)
    }
}

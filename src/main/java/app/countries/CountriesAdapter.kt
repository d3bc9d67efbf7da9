package app.countries

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.LabelRowBinding
import com.soldedor.egov.data.model.Country
import egov.app.R

/**
 * Adapter for displaying countries in a RecyclerView.
 *
 * @param displayMode The mode in which countries are displayed (0 for name, otherwise nationality).
 * @param countryListener Listener for handling country click events.
 */
class CountriesAdapter(
    val displayMode: Int,
    val countryListener: CountryClickListener
) : RecyclerView.Adapter<CountriesAdapter.CountryViewHolder>() {

    /**
     * The adapter owns this list. updateCountries copies the elements in, so later changes to the
     * caller's list do not reach the adapter.
     */
    val countries = mutableListOf<Country>()

    /**
     * ViewHolder for the country items.
     *
     * @param binding Binding for the country item layout.
     */
    inner class CountryViewHolder(val binding: LabelRowBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Creates a new ViewHolder for a country item.
     *
     * @param parent Parent ViewGroup in which the item will be added.
     * @param viewType Type of the new view.
     * @return A new ViewHolder instance.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryViewHolder {
        val binding = androidx.databinding.DataBindingUtil.inflate<LabelRowBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_countries, parent, false
        ) as LabelRowBinding
        return CountryViewHolder(binding)
    }

    /**
     * Binds the country data to the ViewHolder.
     *
     * @param holder ViewHolder to bind data to.
     * @param position Position of the item in the data set.
     */
    override fun onBindViewHolder(holder: CountryViewHolder, position: Int) {
        // The position must be below getItemCount(), which is always the size of this list.
        val country = countries[position]

        // Display country name or nationality based on display mode
        val displayText = when (displayMode) {
            0 -> country.name
            else -> country.nationality
        }
        holder.binding.setLabel(displayText)
        holder.binding.executePendingBindings()

        // Set click listener for country selection
        holder.binding.rootLayout.setOnClickListener(
            CountryClickHandler(
                this,
                country
            )
        )
    }

    /**
     * Returns the number of items in the country list.
     *
     * @return Number of country items.
     */
    override fun getItemCount(): Int = countries.size

    /**
     * Updates the country list with new data and refreshes the RecyclerView.
     *
     * @param newDataSet List of countries to update in the adapter.
     */
    fun updateCountries(newDataSet: List<Country>) {
        // The list is cleared before elements are added, so the new data replaces the old contents
        // rather than appending to them.
        countries.clear()
        countries.addAll(newDataSet)
        // Every row is rebound, because no per-item change ranges are tracked.
        notifyDataSetChanged()
    }

    /**
     * Listener interface for handling click events on country items.
     */
    interface CountryClickListener {
        /**
         * Called when a country is clicked.
         *
         * @param country The country that was clicked.
         */
        fun onCountryClick(country: Country)
    }
}

/*
 * Shows a country picker inside a ComposeView, loads the countries through the view model, and
 * hands the chosen country back to the previous screen as a fragment result. The view-binding
 * layout is inflated in onCreateView and must exist before onViewCreated wires the list, the event
 * collector and the listeners to it. View model events switch the loading state, show an error
 * dialog or replace the list contents. Tapping a country sets the "set_citizen" result and pops
 * the back stack.
 */
package com.soldedor.egov.ui.kyc.country

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.CountrySearchBaseBinding
import app.countries.CountriesAdapter
import app.countries.CountriesFragmentArgs
import app.countries.CountrySearchWatcher
import app.countries.CountriesState
import com.soldedor.egov.data.model.Country
import com.soldedor.egov.ui.theme.AppTheme
import com.soldedor.egov.util.extension.DialogExtensions.showDialog
import dagger.hilt.android.AndroidEntryPoint
import egov.app.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.listener.FragmentClickListener
import androidx.fragment.app.setFragmentResult

@AndroidEntryPoint
class CountriesFragment : Hilt_CountriesFragment() {

    /**
     * Set in onCreateView, so any use before that throws an uninitialized-property error.
     */
    private lateinit var binding: CountrySearchBaseBinding
    val navArgs: CountriesFragmentArgs by navArgs()
    private val viewModel: CountriesViewModel by viewModels()
    var countryAdapter: CountriesAdapter? = null
    /**
     * Cleared and refilled on each FetchCountries event, so it holds only the most recently
     * delivered list.
     */
    val countries = ArrayList<Country>()

    private val countryClickListener = object : CountriesAdapter.CountryClickListener {
        override fun onCountryClick(item: Country) {
            // The receiving screen must listen under the same "set_citizen" key; is_local is true
            // only when the country id equals the string "175".
            this@CountriesFragment.setFragmentResult(
                "set_citizen",
                bundleOf(
                    "country" to item,
                    "is_local" to (item.id == "175")
                )
            )
            // The result is set before popping, so it is waiting when the previous destination
            // resumes.
            findNavController().popBackStack()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CountrySearchBaseBinding
            .inflate(layoutInflater)
            .also {
                // Ties the binding to the view lifecycle, not the fragment's, because the view can
                // be destroyed while the fragment lives on.
                it.lifecycleOwner = viewLifecycleOwner
            }

        return ComposeView(requireActivity()).apply {
            setContent {
                AppTheme {
                    CountriesContent(binding)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The search flag becomes the adapter mode through toInt: true gives 0, false gives 1.
        countryAdapter = CountriesAdapter(navArgs.isSearchByName.toInt(), countryClickListener)
        binding.countryList.layoutManager = LinearLayoutManager(requireActivity())
        binding.countryList.adapter = countryAdapter

        val events = viewModel.eventsFlow
        // The view lifecycle scope cancels collection when the view is destroyed, and
        // Main.immediate runs the handler at once when the emission is already on the main thread.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main.immediate) {
            events.collect {
                when (it) {
                    is CountriesState.HasLoading -> getProgressDialog().setLoading(it.isLoading)
                    is CountriesState.Error -> showDialog(this@CountriesFragment, message = it.message)
                    is CountriesState.FetchCountries -> {
                        countries.clear()
                        countries.addAll(it.countries)
                        countryAdapter?.updateCountries(it.countries)
                    }
                }
            }
        }

        // Runs on every view creation, so returning to a recreated view requests the list again.
        viewModel.loadCountries()

        binding?.apply {
            backIcon.setOnClickListener(
                FragmentClickListener(
                    this@CountriesFragment,
                    1
                )
            )
            searchInput.addTextChangedListener(CountrySearchWatcher(this@CountriesFragment))
        }
    }

}


/**
 * Maps true to 0 and false to 1.
 */
private fun Boolean.toInt(): Int {
    return if (this) 0 else 1
}

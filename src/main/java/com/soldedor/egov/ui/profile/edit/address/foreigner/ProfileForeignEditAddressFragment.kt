/*
 * Lets a user edit a foreign address and country, and saves them only after a verification
 * activity reports success. The view model loads the profile on creation and emits events that
 * fill the data-bound layout, look up the stored country, toggle a loading dialog and navigate on
 * success. A ShowDialog event starts verification, and its result builds the save form from the
 * current inputs. The chosen country is kept in selectedCountry, set from arguments, a
 * "set_citizen" fragment result or a lookup, and is read when the form is built.
 */
package com.soldedor.egov.ui.profile.edit.address.foreigner

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.binding.CountryAddressBinding
import com.soldedor.egov.data.model.Country
import com.soldedor.egov.data.model.ProfileIntUpdateForm
import com.soldedor.egov.ui.drawer.logout.LogoutClickListener
import com.soldedor.egov.ui.theme.AppTheme
import com.soldedor.egov.util.extension.DialogExtensions.showDialog
import egov.app.R
import textfield.textValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import viewstate.ProfileEvent
import listener.ClickListener
import app.ui.kyc.FragmentClickListener

class ProfileForeignEditAddressFragment : Hilt_ProfileForeignEditAddressFragment() {

    private val viewModel: ProfileForeignEditAddressViewModel by viewModels()
    private lateinit var binding: CountryAddressBinding
    /**
     * Stays null until some source supplies a country. If it is still null when saving, the form
     * sends an empty country id.
     */
    private var selectedCountry: Country? = null

    /**
     * Saves only when the returned intent has is_verified set to true. Missing data or a false
     * extra does nothing. Inputs are read when the result arrives, so whatever is in the fields at
     * that moment is sent.
     */
    private val verificationLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.data?.getBooleanExtra("is_verified", false) == true) {
            viewModel.saveProfile(
                ProfileIntUpdateForm(
                    address = binding.addressInput.textValue(),
                    country = selectedCountry?.id ?: ""
                )
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Placed in onCreate, so it runs once per fragment instance rather than on every view
        // recreation.
        viewModel.loadProfile()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CountryAddressBinding.inflate(layoutInflater).apply {
            // Binding expressions observe with the view's lifecycle, not the fragment's.
            lifecycleOwner = viewLifecycleOwner
        }
        return ComposeView(requireActivity()).apply {
            setContent {
                AppTheme {
                    EditIntAddressContent(
                        binding = binding
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // A country the user already picked takes priority over the navigation argument, so
        // resuming does not reset it. The typed getSerializable overload needs API 33. Older
        // versions use a safe cast, which gives null for any other type.
        val savedCountry = selectedCountry ?: if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            arguments?.getSerializable("country", Country::class.java)
        else
            arguments?.getSerializable("country") as? Country
        savedCountry?.let {
            binding.countryInput.setText(it.name)
            this.selectedCountry = it
        }
        // Registered again on each resume. A new listener for the same key replaces the earlier
        // one.
        setFragmentResultListener("set_citizen") { _, bundle ->
            val fragmentSelectedCountry = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getSerializable("country", Country::class.java)
            } else {
                bundle.getSerializable("country") as? Country
            }
            fragmentSelectedCountry?.let { country ->
                // Country id "175" is edited on the domestic address screen instead
                if (country.id == "175") {
                    findNavController().navigate(R.id.action_profileEditIntAddressFragment_to_profileEditAddressFragment)
                } else {
                    binding.countryInput.setText(country.name)
                    this.selectedCountry = country
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.backButton.setOnClickListener(LogoutClickListener(this, 1))
        binding.nextButton.setOnClickListener(ClickListener(this, 2))
        binding.countryInput.setOnClickListener(FragmentClickListener(this, 1))
        val flow = viewModel.events
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            flow.collect { event ->
                when (event) {
                    is ProfileEvent.Loaded -> {
                        // The profile holds only the country id, so the country's name is
                        // requested separately by that id.
                        binding.setProfile(event.data)
                        val countrId = event.data.country
                        if (countrId != null && countrId.isNotEmpty()) {
                            viewModel.loadCountryById(countrId.toInt())
                        }
                    }

                    is ProfileEvent.Error -> showDialog(this@ProfileForeignEditAddressFragment, message = event.message)
                    is ProfileEvent.ShowLoading -> getProgressDialog().setLoading(event.isLoading)
                    is ProfileEvent.Success -> findNavController().navigate(R.id.action_profileEditIntAddressFragment_to_profileEditAddressSuccessFragment)
                    is ProfileEvent.CountrySelected -> {
                        // A looked-up country with id 175 is ignored, leaving the field and
                        // selectedCountry unchanged. The fragment-result path navigates away for
                        // that id instead.
                        if (event.data.id != "175") {
                            binding.countryInput.setText(event.data.name)
                            selectedCountry = event.data
                        }
                    }

                    is ProfileEvent.ShowDialog -> verificationLauncher.launch(event.value)
                }
            }
        }
    }
}

/*
 * Shows and edits a profile's foreign address: the view model loads the profile and the country,
 * and the user picks a country and saves. A single ProfileBinding, hosted in Compose through
 * AndroidView, carries the form. selectedCountry is shared state fed by navigation arguments, the
 * country picker's fragment result and view model events. It is read when saving and when a
 * profile arrives. Picking a country whose id equals the local one sends a "to_local_address"
 * result and pops this screen.
 */
package com.soldedor.egov.ui.kyc.foreign_address

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.binding.ProfileBinding
import app.kyc.KycEvent
import com.soldedor.egov.data.model.Country
import com.soldedor.egov.ui.theme.AppTheme
import com.soldedor.egov.data.model.ProfileIntUpdateForm
import com.soldedor.egov.util.extension.DialogExtensions.showDialog
import dagger.hilt.android.AndroidEntryPoint
import egov.app.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class KycIntAddressFragment : Hilt_KycIntAddressFragment(){
    private val viewModel: KycIntAddressViewModel by viewModels()
    /**
     * Last known country. It is null until an argument, the picker result or a FetchCountry event
     * supplies one.
     */
    private var selectedCountry: Country? = null
    /**
     * Assigned in onCreateView before onViewCreated's listeners and the event collector touch it.
     */
    lateinit var binding: ProfileBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ProfileBinding.inflate(layoutInflater).apply {
            lifecycleOwner = viewLifecycleOwner
        }

        // The Compose tree shows the root of the binding inflated above, so the listeners set in
        // onViewCreated work on the visible views.
        return ComposeView(requireActivity()).apply {
            setContent {
                AppTheme {
                    KycIntAddressContent(binding = binding)
                }
            }
        }
    }

    /**
     * Runs on every resume. The profile is reloaded each time, and the fragment-result listener is
     * registered again for this lifecycle owner.
     */
    override fun onResume() {
        super.onResume()
        viewModel.loadProfile()
        // From API 33 the typed overload is used; older versions use the untyped call. In both
        // cases `as? Country` turns a missing or mismatched value into null.
        val country = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable("country", Country::class.java)
        } else {
            @Suppress("DEPRECATION") arguments?.getSerializable("country")
        } as? Country

        country?.let {
            selectedCountry = it
            // The local country is handled by the local address form instead
            if (it.id == "175") {
                setFragmentResult("to_local_address", bundleOf("is_local" to true))
                findNavController().popBackStack()
            }
        }

        // Receives the picker's choice under the key "country" and writes the country name into
        // lastNameInput, which acts as the country field.
        setFragmentResultListener("set_citizen"){ _, bundle ->
            val country = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getSerializable("country", Country::class.java)
            } else {
                @Suppress("DEPRECATION") bundle.getSerializable("country")
            } as? Country

            country?.let{
                selectedCountry = it
                binding.lastNameInput.setText(selectedCountry?.name ?: "")
                if (it.id == "175"){
                    setFragmentResult("to_local_address", bundleOf("is_local" to true))
                    findNavController().popBackStack()
                }
            }

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.avatarView.setOnClickListener{
            findNavController().navigateUp()
        }

        binding.saveButton.setOnClickListener {
            // Sends the text of firstNameInput with the selected country's id, or an empty id when
            // none is chosen.
            val request = ProfileIntUpdateForm(binding.firstNameInput.text.toString(), selectedCountry?.id ?: "")
            viewModel.update(request)
        }
        // Opens the country picker with type 1; its answer comes back through the "set_citizen"
        // listener.
        binding.lastNameInput.setOnClickListener {
            findNavController().navigate(
                resId = R.id.action_kycIntAdditionalProfileDetailsFragment_to_select_country,
                args = bundleOf("type" to 1)
            )
        }

        val events = viewModel.events
        // Tied to the view lifecycle, so collection stops when the view is destroyed and the
        // binding is not touched afterwards.
        viewLifecycleOwner.lifecycleScope.launch (Dispatchers.Main) {
            events.collect { it ->
                when(it) {
                    is KycEvent.HasLoading -> {getProgressDialog().setLoading(it.loading) }
                    is KycEvent.Empty -> findNavController().navigate(R.id.action_kycIntAdditionalProfileDetailsFragment_to_kycConfirmationFragment2)
                    is KycEvent.Error -> showDialog(this@KycIntAddressFragment, message = it.message)
                    is KycEvent.FetchCountry -> selectedCountry = it.country.also { country ->
                        country?.let {
                            binding.lastNameInput.setText(it.name)
                        }

                    }
                    is KycEvent.FetchProfile -> {
                        // A country already held here wins over the profile's stored one. For
                        // example, if the picker chose id 12 while the profile says 40, country 12
                        // is loaded.
                        binding.setProfile(it.profile)
                        if (selectedCountry != null) {
                            viewModel.loadCountryById(selectedCountry!!.id.toInt())
                        } else if (!it.profile.country.isNullOrEmpty()){
                            it.profile.country?.toInt()?.let { idInt ->
                                viewModel.loadCountryById(
                                    idInt
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun KycIntAddressContent(binding: ProfileBinding? = null) {
    // Uses the given binding's root when there is one. Without a binding it shows a freshly
    // inflated fragment_kyc_int_address with no listeners.
    AndroidView(factory = { context ->
        val fragmentView = LayoutInflater.from(context).inflate(R.layout.fragment_kyc_int_address, null, false)

        // If binding is not null, return the binding's root view, otherwise return the inflated view
        binding?.root ?: fragmentView
    })
}

/*
 * Hosts a Compose screen for editing the profile address and connects it to
 * ProfileEditAddressViewModel, whose uiState drives loading, error dialogs and navigation. On
 * save, the fragment builds an Address from the typed fields and the selected region codes and
 * keeps it in a field. It then launches CheckPinActivity, and the address is sent to the view
 * model only when that activity returns RESULT_OK. A country chosen on another screen comes back
 * as a fragment result; any id other than "175" moves on to the international address screen.
 */
package com.soldedor.egov.ui.profile.edit.address

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.soldedor.egov.data.model.Address
import com.soldedor.egov.data.model.Country
import com.soldedor.egov.ui.checkpin.CheckPinActivity
import com.soldedor.egov.ui.theme.AppTheme
import com.soldedor.egov.util.extension.showMaterialAlertDialog
import dagger.hilt.android.AndroidEntryPoint
import directions.NavigationOptions
import egov.app.R
import java.io.Serializable

@AndroidEntryPoint
class ProfileEditAddressFragment : Hilt_ProfileEditAddressFragment() {

    private val viewModel: ProfileEditAddressViewModel by viewModels()
    /**
     * Holds the address built in onSave until the PIN check returns; it stays null until the first
     * save.
     */
    private var address: Address? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireActivity()).apply {
            setContent {
                val uiState by viewModel.uiState.collectAsState()

                // Keyed on the profile, so the load is requested only while no profile is present.
                LaunchedEffect(uiState.profile) {
                    if (uiState.profile == null) {
                        viewModel.loadProfile.invoke()
                    }
                }

                // Mirrors each change of the loading flag onto the progress dialog.
                LaunchedEffect(uiState.isLoading) {
                    getProgressDialog().setLoading(uiState.isLoading)
                }

                // Keyed on the message, so a dialog appears only when the message value changes;
                // an identical message repeated is not shown again.
                LaunchedEffect(uiState.errorMessage) {
                    uiState.errorMessage?.let { error ->
                        context.showMaterialAlertDialog(body = error)
                    }
                }

                // Navigates only when the flag becomes true, then calls the view model's reset
                // callback.
                LaunchedEffect(uiState.updateSuccess) {
                    if (uiState.updateSuccess) {
                        findNavController().navigate(
                            R.id.action_profileEditAddressFragment_to_profileEditAddressSuccessFragment,
                            null,
                            null
                        )
                        viewModel.resetUpdateSuccess.invoke()
                    }
                }

                AppTheme {
                    // In onSave the region codes are read from uiState at the moment of saving; a
                    // region not yet selected becomes an empty string.
                    EditAddressContent(
                        uiState = uiState,
                        onNavigateBack = { findNavController().popBackStack() },
                        onGetProvince = viewModel.onGetProvince,
                        onGetBarangayByMunicipality = viewModel.onGetBarangayByMunicipality,
                        onSetBarangay = viewModel.onSetBarangay,
                        onSave = { street, address, postal ->
                            val barangay = uiState.barangay?.code.orEmpty()
                            val province = uiState.province?.code.orEmpty()
                            val municipality = uiState.municipality?.code.orEmpty()
                            this@ProfileEditAddressFragment.address = Address(
                                street = street,
                                barangay = barangay,
                                province = province,
                                city = municipality,
                                postalCode = postal,
                                country = "175",
                                addressLine = address
                            )
                            val intent = Intent(requireContext(), CheckPinActivity::class.java)
                            intent.putExtra("message", "")
                            checkPinLauncher.launch(intent)
                        },
                        onSelectCountry = {
                            findNavController().navigate(NavigationOptions(true, true))
                        }
                    )
                }
            }
        }
    }

    /**
     * Registered as a property initializer, which places the registration before the fragment is
     * created, as the Activity Result API requires.
     */
    private val checkPinLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // If no address was built, an OK result does nothing.
                address?.let { a ->
                    viewModel.updateAddress(address = a)
                }
            }
        }

    override fun onResume() {
        super.onResume()
        // Registered in onResume; a later registration for the same key replaces the earlier
        // listener.
        setFragmentResultListener("set_citizen") { _, bundle ->
            val serializable: Serializable? = if (Build.VERSION.SDK_INT >= 33) {
                bundle.getSerializable("country", Country::class.java)
            } else {
                bundle.getSerializable("country")
            }
            // A missing value or a value of another type gives null, and no navigation happens.
            val country = serializable as? Country
            // Only a country whose id differs from the one hardcoded into saved addresses opens
            // the international address screen; otherwise this screen stays.
            if (country != null && country.id != "175") {
                val args = Bundle()
                args.putSerializable("country", country)
                findNavController().navigate(
                    R.id.action_profileEditAddressFragment_to_profileEditIntAddressFragment,
                    args,
                    null
                )
            }
        }
        // A "back_action" result from a child screen also pops this screen.
        setFragmentResultListener(requestKey = "back_action") { _, _ ->
            findNavController().popBackStack()
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}

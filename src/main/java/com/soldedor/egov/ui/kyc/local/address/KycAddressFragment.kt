/*
 * Inflates a data-binding layout, hosts it in a ComposeView, and wires its inputs to
 * KycAddressViewModel LiveData in onViewCreated. The three address lists share dropdown(): each
 * list fills an adapter, and a tap stores the shown name and passes the item's code to the view
 * model. Free-text fields sync in both directions through field(). The view model's validity,
 * saving, error and success signals drive the save button, the progress dialog, an alert and
 * navigation, and getProfile() runs after all of them are wired.
 */
package com.soldedor.egov.ui.kyc.local.address

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.EditText
import androidx.compose.ui.platform.ComposeView
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController
import com.soldedor.egov.data.model.EventObserver
import com.soldedor.egov.ui.theme.AppTheme
import com.soldedor.egov.util.extension.showMaterialAlertDialog
import dagger.hilt.android.AndroidEntryPoint
import databinding.KycAddressBinding
import egov.app.R

/**
 * The local address step of KYC: province, city or municipality and barangay from the address
 * lists, then street, address line and postal code. Saving (ActionClickListener kind 0) submits
 * the address and goes on to the confirmation.
 */
@AndroidEntryPoint
class KycAddressFragment : Hilt_KycAddressFragment() {
    val viewModel: KycAddressViewModel by viewModels()
    private lateinit var binding: KycAddressBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is created here, before onViewCreated reads binding.root, which is what lets
        // the field be lateinit.
        binding = KycAddressBinding.inflate(layoutInflater)
        binding.lifecycleOwner = viewLifecycleOwner
        // The returned view is the ComposeView, so the binding's views are reached through
        // binding.root and not through the view argument of onViewCreated.
        return ComposeView(requireActivity()).apply {
            setContent { AppTheme { KycAddressContent(binding) } }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val root = binding.root
        // Each !! throws if the id is not found under the binding's root.
        dropdown(root.findViewById(R.id.provinceInput)!!, viewModel.provinces, viewModel.provinceName,
            { it.name }) { viewModel.onProvinceSelected(it.code) }
        dropdown(root.findViewById(R.id.municipalityInput)!!, viewModel.municipalities, viewModel.municipalityName,
            { it.name }) { viewModel.onMunicipalitySelected(it.code) }
        dropdown(root.findViewById(R.id.barangayInput)!!, viewModel.barangays, viewModel.barangayName,
            { it.name }) { viewModel.onBarangaySelected(it.code) }
        field(root.findViewById(R.id.streetInput)!!, viewModel.street)
        field(root.findViewById(R.id.addressLine2Input)!!, viewModel.addressLine2)
        field(root.findViewById(R.id.postalCodeInput)!!, viewModel.postalCode)

        val save = root.findViewById<View>(R.id.saveButton)!!
        save.setOnClickListener(ActionClickListener(this, 0))
        // The save button stays disabled until the view model reports the form as valid.
        viewModel.isFormValid.observe(viewLifecycleOwner) { save.isEnabled = it }
        viewModel.isSaving.observe(viewLifecycleOwner) { getProgressDialog().setLoading(it) }
        viewModel.errorMessageEvent.observe(viewLifecycleOwner, EventObserver { message ->
            requireContext().showMaterialAlertDialog(body = message)
        })
        viewModel.saveSuccessEvent.observe(viewLifecycleOwner, EventObserver {
            findNavController().navigate(R.id.kycConfirmationFragment)
        })
        viewModel.getProfile()
    }

    /** A list to choose from: shows the names, keeps the chosen name and hands on the choice. */
    private fun <T> dropdown(
        input: AutoCompleteTextView, items: LiveData<List<T>>, name: MutableLiveData<String>,
        label: (T) -> String, onSelected: (T) -> Unit
    ) {
        // Each new list replaces both the adapter and the click listener, so a clicked position
        // always indexes the list the adapter was built from.
        items.observe(viewLifecycleOwner) { list ->
            input.setAdapter(ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, list.map(label)))
            input.setOnItemClickListener { _, _, position, _ ->
                name.value = label(list[position])
                onSelected(list[position])
            }
        }
        // Opens the list on any tap, without waiting for typed text.
        input.setOnClickListener { input.showDropDown() }
        // The equality check keeps an unchanged value from being written back; setText with filter
        // false fills the field without filtering the list.
        name.observe(viewLifecycleOwner) { if (input.text.toString() != it) input.setText(it, false) }
    }

    /** A text field kept in step with its value in the view model. */
    private fun field(input: EditText, value: MutableLiveData<String>) {
        // Skipping equal text stops doAfterTextChanged from writing the same value back and keeps
        // the cursor from being moved.
        value.observe(viewLifecycleOwner) { if (input.text.toString() != it) input.setText(it) }
        // A null Editable is stored as the empty string.
        input.doAfterTextChanged { value.value = it?.toString().orEmpty() }
    }
}

/*
 * Inflates a data-binding layout, binds it to the view model and hosts it inside a ComposeView
 * drawn by MineriaValidIdsContent. Once the view exists it fills the ID-type dropdown from the
 * view model, observes the error and navigation events, and only then asks for the types. Both
 * navigation events end in openCapture, which hands requirementIdTypeJson to the capture screen.
 * The camera event goes through the upload permission request first.
 */
package com.soldedor.egov.ui.mineria.id

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.binding.MineriaValidIdsBaseBinding
import com.soldedor.egov.AppComponent
import com.soldedor.egov.data.model.Event
import com.soldedor.egov.data.model.EventObserver
import com.soldedor.egov.ui.theme.AppTheme
import com.soldedor.egov.util.extension.showMaterialAlertDialog
import com.soldedor.egov.util.helper.PermissionHelper
import egov.app.R

/**
 * The national ID service's first step: the kind of valid ID and its number; with both given the
 * ID is captured next.
 */
class MineriaValidIdsFragment : Fragment() {
    /**
     * The view model comes from the app component's factory and is scoped to this fragment, so it
     * outlives configuration changes of the view.
     */
    private val viewModel: MineriaValidIdsViewModel by viewModels { AppComponent.viewModelFactory }
    /**
     * Set in onCreateView and read in onViewCreated, so that call order is required.
     */
    private lateinit var binding: MineriaValidIdsBaseBinding
    /**
     * Passed unchanged by openCapture under the "idType" argument.
     */
    var requirementIdTypeJson: String = ""

    companion object {
        const val DEFAULT_STATE = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a container, because the ComposeView and not the binding root is
        // returned as the fragment's view.
        binding = MineriaValidIdsBaseBinding.inflate(layoutInflater)
        binding.setViewModel(viewModel)
        // Lets the layout's LiveData expressions follow the view's lifecycle and stop updating
        // when the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        return ComposeView(requireActivity()).apply {
            setContent { AppTheme { MineriaValidIdsContent(binding) } }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.backBtn.setOnClickListener { findNavController().navigateUp() }
        // Each new list replaces the adapter, and the click listener captures that same list, so a
        // clicked position indexes the list that is shown.
        viewModel.idTypes.observe(viewLifecycleOwner) { types ->
            binding.idEditText.setAdapter(ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, types.map { it.name }))
            binding.idEditText.setOnItemClickListener { _, _, position, _ -> viewModel.selectedIdType.value = types[position] }
        }
        viewModel.selectedIdType.observe(viewLifecycleOwner, RequirementIdTypeObserver(this))
        viewModel.errorMessage.observe(viewLifecycleOwner, EventObserver { message ->
            requireContext().showMaterialAlertDialog(body = message)
        })
        viewModel.navigateToNext.observe(viewLifecycleOwner, EventObserver { openCapture() })
        viewModel.navigateToCamera.observe(viewLifecycleOwner, EventObserver { makeIdPermissionRequest() })
        // Runs after every observer is registered, so the first list of types reaches the
        // dropdown.
        viewModel.loadIdTypes()
    }

    /** Next: refused while the ID number is empty. */
    fun onValidIdsAction() {
        // Only a value of exactly true passes; a null, not yet computed value counts as invalid
        // and shows the required-field message.
        if (viewModel.isInputValid.value == true) viewModel.navigateToNext.value = Event(Unit)
        else viewModel.errorMessage.value = Event("This field is required.")
    }

    fun makeIdPermissionRequest() {
        // The capture screen opens only from the helper's callback.
        PermissionHelper.makeUploadIdPermissionRequest { openCapture() }
    }

    private fun openCapture() {
        findNavController().navigate(R.id.mineriaCaptureIdFragment, bundleOf("idType" to requirementIdTypeJson))
    }
}

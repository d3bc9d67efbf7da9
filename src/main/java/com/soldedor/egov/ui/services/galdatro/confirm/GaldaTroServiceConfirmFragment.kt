/*
 * Hosts the Compose confirmation screen for the GaldaTro service and connects it to
 * GaldaTroServiceConfirmViewModel and navigation. Navigation arguments go to the view model once
 * in onCreate, and from then on the screen renders from the view model's state flow.
 * LaunchedEffect blocks react to loading, success and error state by driving the progress dialog,
 * navigating to the success screen or showing an alert, and each handled event is followed by
 * onResetState. Picking an issuing state opens the country list, and the choice comes back through
 * the "set_citizen" fragment result, which is listened for from onResume. Cancel, Edit and system
 * Back all pop up to and including the review screen.
 */
package com.soldedor.egov.ui.services.galdatro.confirm

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.soldedor.egov.data.model.Country
import com.soldedor.egov.ui.theme.AppTheme
import com.soldedor.egov.util.common.BaseFragment
import com.soldedor.egov.util.extension.showMaterialAlertDialog
import dagger.hilt.android.AndroidEntryPoint
import egov.app.R
import galdatro.ActionFromGaldaTroServiceConfirmFragmentToCountriesFragment
import galdatro.ActionFromGaldaTroServiceConfirmFragmentToGaldaTroServiceSuccessFragment
import galdatro.GaldaTroServiceConfirmFragmentArgs
import json.JsonHelper
import java.io.Serializable

@AndroidEntryPoint
class GaldaTroServiceConfirmFragment : BaseFragment() {

    /**
     * Read lazily from the fragment's arguments: data is parsed below as a JSON list of strings,
     * and from is passed unchanged to the success screen.
     */
    val navArgs by navArgs<GaldaTroServiceConfirmFragmentArgs>()
    private val viewModel by viewModels<GaldaTroServiceConfirmViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null parse result becomes an empty list, so the view model always gets a list; this
        // runs on every onCreate, including after the fragment is recreated.
        viewModel.onGetArguments(
            JsonHelper.toBean<List<String>>(navArgs.data) ?: emptyList(),
            navArgs.idType,
            navArgs.photoUri
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        setContent {
            val state by viewModel.state.collectAsState()
            val confirmScrollState = rememberScrollState()
            // Runs on first composition and whenever merchantIds changes, but only fetches while
            // the list is empty, so a populated list is never reloaded from here.
            LaunchedEffect(state.merchantIds) {
                if (state.merchantIds.isEmpty()) {
                    viewModel.getMerchantIds()
                }
            }
            LaunchedEffect(state.isLoading) {
                getProgressDialog().setLoading(state.isLoading)
            }
            LaunchedEffect(state.isSuccess) {
                if (state.isSuccess) {
                    // service is sent as an empty string; only from is carried over from this
                    // screen's own arguments.
                    findNavController().navigate(
                        ActionFromGaldaTroServiceConfirmFragmentToGaldaTroServiceSuccessFragment(
                            service = "",
                            from = navArgs.from
                        )
                    )
                    // The state is reset after each handled event: success here, the error dialog
                    // below, and the Edit and Cancel buttons.
                    viewModel.onResetState()
                }
            }
            LaunchedEffect(state.errorMessage) {
                state.errorMessage?.let {
                    this@apply.context.showMaterialAlertDialog(
                        body = it
                    )
                    viewModel.onResetState()
                }
            }
            AppTheme {
                // onIssuingStateClick calls setPassportDetails before opening the country picker; the
                // chosen country returns through the "set_citizen" result.
                GaldaTroServiceConfirmScreen.composeConfirmContent(
                    state = state,
                    scrollState = confirmScrollState,
                    onFieldChange = { field, value -> viewModel.onTextChanged(value, field) },
                    onConfirmClick = viewModel.onConfirmAndSave,
                    onBackClick = {
                        findNavController().popBackStack(
                            R.id.galdaTroServiceReviewFragment,
                            true
                        )
                        viewModel.onResetState()
                    },
                    onSecondaryClick = {
                        findNavController().popBackStack(
                            R.id.galdaTroServiceReviewFragment,
                            true
                        )
                        viewModel.onResetState()
                    },
                    onIssuingStateClick = {
                        viewModel.setPassportDetails()
                        findNavController().navigate(
                            ActionFromGaldaTroServiceConfirmFragmentToCountriesFragment(
                                isSearchByName = true,
                                isSearchByNationality = false
                            )
                        )
                    }
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Registered on every resume; registering again under the same key replaces the earlier
        // listener, and the country list's result is delivered once this fragment is active again.
        setFragmentResultListener("set_citizen") { _, bundle ->
            val serializable: Serializable? =
                if (Build.VERSION.SDK_INT >= 33) {
                    // The typed getSerializable exists only from API 33; older versions use the
                    // untyped call, and the as? cast below drops a missing or non-Country value.
                    bundle.getSerializable("country", Country::class.java)
                } else {
                    bundle.getSerializable("country")
                }
            (serializable as? Country)?.run {
                // Only the country's name is forwarded as the issuing state.
                viewModel.setIssuingState(name)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Back behaves like Edit and Cancel, popping up to and including the review screen; the
        // callback is tied to this fragment's view lifecycle.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, true) {
            findNavController().popBackStack(
                R.id.galdaTroServiceReviewFragment,
                true
            )
        }
    }
}

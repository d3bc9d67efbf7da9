/*
 * Shows an editable passport details screen built from MRZ lines passed as navigation arguments,
 * and routes its events to PassportDetailsViewModel. onCreate parses the arguments once and hands
 * them to the view model, and the Compose view then observes uiState and reacts to the loading,
 * success and error flags through keyed effects that call onResetState after acting. Country
 * selection navigates away, and the chosen Country comes back through the "set_citizen" fragment
 * result, which onResume registers and forwards as the issuing state. The retake, navigate-back
 * and system back actions pop the back stack to fixed destinations.
 */
package com.soldedor.egov.ui.kyc.id.passport.details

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
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.soldedor.egov.data.model.Country
import com.soldedor.egov.ui.theme.AppTheme
import com.soldedor.egov.util.extension.showMaterialAlertDialog
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.AndroidEntryPoint
import egov.app.R
import json.JsonHelper
import java.io.Serializable
import androidx.navigation.fragment.findNavController
import kyc.validid.KycValidIDReviewFragmentArgs
import passport.PassportDetailsDirection

@AndroidEntryPoint
class PassportDetailsFragment : Hilt_PassportDetailsFragment() {

    /**
     * Reuses the review screen's argument class, which supplies data, idType and photo.
     */
    private val args: KycValidIDReviewFragmentArgs by navArgs()
    private val viewModel by viewModels<PassportDetailsViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The MRZ lines arrive as a JSON array of strings
        val mrz: List<String>? =
            JsonHelper.gson.fromJson<List<String>>(args.data, object : TypeToken<List<String>>() {}.type)
        // orEmpty turns a null parse result into an empty list, so the view model always receives
        // a list. This runs in onCreate, so it happens once per fragment instance rather than on
        // each view creation.
        viewModel.onGetArguments(
            mrz.orEmpty(),
            args.idType,
            args.photo,
        )
    }

    /**
     * The whole UI is a ComposeView, so this fragment has no XML layout.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // Each new uiState value triggers a recomposition, which re-evaluates the effect
                // keys below.
                val state by viewModel.uiState.collectAsState()
                val scrollState = rememberScrollState()

                // Keyed on merchantIds, so merchant IDs are requested again only while the list
                // is still empty.
                LaunchedEffect(key1 = state.merchantIds) {
                    if (state.merchantIds.isEmpty()) {
                        viewModel.getMerchantIds()
                    }
                }

                LaunchedEffect(key1 = state.isLoading) {
                    // Runs whenever isLoading changes and mirrors the flag onto the progress
                    // dialog.
                    getProgressDialog().setLoading(state.isLoading)
                }

                // Runs on every change of isSuccess; resetting the state after navigating keeps
                // a later recomposition from navigating a second time.
                LaunchedEffect(key1 = state.isSuccess) {
                    if (state.isSuccess) {
                        findNavController().navigate(R.id.action_from_passport_details_fragment_to_digital_signature_initial_fragment,
                            bundleOf(
                                "isFromKyc" to true,
                                "isLocal" to false
                            ),
                            null
                        )
                    }

                    // This call sits outside the if block, so it also runs when the effect starts
                    // with isSuccess false, including the first composition.
                    viewModel.onResetState()
                }

                // Clearing errorMessage after the dialog lets an identical later message change the key
                // again and show a new dialog.
                LaunchedEffect(key1 = state.errorMessage) {
                    state.errorMessage?.let {
                        context.showMaterialAlertDialog(body = it)
                        viewModel.onResetState()
                    }
                }

                AppTheme {
                    PassportDetailsContent(
                        uiState = state,
                        scrollState = scrollState,
                        onTextChanged = viewModel.onTextChanged,
                        onConfirmAndSave = viewModel.onConfirmAndSave,
                        onRetakePhoto = {
                            findNavController().popBackStack(
                                R.id.kycValidIDReviewFragmentNew,
                                true)
                            viewModel.onResetState()
                        },
                        onNavigateBack = {
                            findNavController().popBackStack(
                                R.id.kycValidIDReviewFragmentNew,
                                true)
                            viewModel.onResetState()
                        },
                        onSelectCountry = {
                            viewModel.setPassportDetails()
                            findNavController().navigate(PassportDetailsDirection(true, false))
                        },
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Registered on each resume under the same key, and a new registration replaces the
        // earlier listener, so one result is delivered only once.
        setFragmentResultListener("set_citizen") { _, bundle ->
            val serializable: Serializable? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getSerializable("country", Country::class.java)
            } else {
                bundle.getSerializable("country")
            }
            // The safe cast makes a missing or non-Country value null, and in that case the
            // issuing state is left unchanged.
            val state = serializable as? Country

            state?.let {
                viewModel.setIssuingState(it.name)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to the view's lifecycle, so the callback is removed when the view is
        // destroyed. Back pops to galdaTroServiceReviewFragment inclusive, unlike Home and Cancel.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, true) {
            findNavController().popBackStack(
                R.id.galdaTroServiceReviewFragment, true
            )
        }
    }
}

/*
 * Shows a Compose mobile OTP screen whose ViewModel state drives side effects. A loading flag
 * toggles a progress dialog. A loaded profile either triggers sending an OTP (country code "PH")
 * or skips to the KYC success destination. A success message navigates to success, and an error
 * message shows an alert and is then cleared. State is refreshed on every resume, and system back
 * is swallowed.
 */
package com.soldedor.egov.ui.kyc.mobile_otp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.soldedor.egov.ui.theme.AppTheme
import com.soldedor.egov.util.extension.showMaterialAlertDialog
import dagger.hilt.android.AndroidEntryPoint
import egov.app.R
import app.ui.otp.ActionMobileOtpToKycSuccess
import app.ui.otp.MobileOtpFragmentArgs

@AndroidEntryPoint
class MobileOtpFragment : Hilt_MobileOtpFragment() {
    private val viewModel by viewModels<MobileOtpViewModel>()
    private val navArgs: MobileOtpFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = ComposeView(requireActivity()).apply {
        setContent {
            val uiState by viewModel.uiState.collectAsState()

            // Keyed on isLoading, so the dialog is updated only when the flag changes.
            LaunchedEffect(uiState.isLoading) {
                getProgressDialog().setLoading(uiState.isLoading)
            }

            // Reruns whenever the profile changes, and a null profile does nothing. For example, a
            // "PH" profile sends an OTP, while any other country navigates with false.
            LaunchedEffect(uiState.profile) {
                uiState.profile?.let {
                    if (it.countryCode == "PH") {
                        viewModel.sendOtp()
                    } else {
                        findNavController().navigate(ActionMobileOtpToKycSuccess(false))
                    }
                }
            }

            LaunchedEffect(uiState.successMessage) {
                // Only local-nationality profiles use the navigation argument. Other or null
                // profiles pass true.
                val hasUploadID = if (uiState.profile?.isLocalNationality == true) {
                    navArgs.hasUploadID
                } else {
                    true
                }

                // The effect also runs with a null message, for example on first composition, and
                // then it does not navigate.
                uiState.successMessage?.let {
                    findNavController().navigate(ActionMobileOtpToKycSuccess(hasUploadID))
                }
            }

            LaunchedEffect(uiState.errorMessage) {
                uiState.errorMessage?.let { errorMessage ->
                    // The dialog is shown on the ComposeView's context
                    context.showMaterialAlertDialog(body = errorMessage)
                    viewModel.clearErrorMessage()
                }
            }

            AppTheme {
                MobileOtpContent(
                    state = uiState,
                    onBackClick = {
                        findNavController().run {
                            // Pops this screen first, then pops up to and including each KYC graph
                            // that is on the back stack.
                            popBackStack()
                            popBackStack(R.id.kyc_local_graph, true)
                            popBackStack(R.id.kyc_int_graph, true)
                        }
                    },
                    onOtpChange = viewModel.onOtpInput,
                    onVerifyClick = { viewModel.onOtpInput(uiState.otp) },
                    onResendClick = viewModel.resendOtp,
                    onEditNumber = { findNavController().navigate(R.id.action_mobileOtpFragment_to_profileEditMobileFragment) }
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, including returning from the edit-number destination.
        viewModel.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // to disable back button
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, true) {
            // don't do anything
        }
    }
}

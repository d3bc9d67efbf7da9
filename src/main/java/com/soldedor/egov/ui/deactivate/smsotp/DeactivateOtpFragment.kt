/*
 * Runs the one-time-password step of account deactivation as a Compose screen inside a fragment.
 * When the screen first composes, it loads the account type, subject and message from the
 * navigation arguments into the view model. Several LaunchedEffects, each keyed on one field of
 * the UI state, then react to changes: they toggle a progress dialog, fetch the profile or start
 * the OTP timer, navigate once deactivation finishes, and show toasts or alert dialogs. Each
 * navigation, toast or error is followed by onResetState. User actions in the content are passed
 * straight to view model callbacks.
 */
package com.soldedor.egov.ui.deactivate.smsotp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.deactivate.DeactivateOtpFragmentArgs
import android.widget.Toast
import com.soldedor.egov.ui.theme.AppTheme
import com.soldedor.egov.util.extension.showMaterialAlertDialog
import com.google.gson.reflect.TypeToken
import egov.app.R
import json.JsonHelper

class DeactivateOtpFragment : Hilt_DeactivateOtpFragment() {

    private val viewModel: DeactivateOtpViewModel by viewModels()
    private val navArgs by navArgs<DeactivateOtpFragmentArgs>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireActivity()).apply {
            setContent {
                val uiState by viewModel.uiStateFlow.collectAsState()

                LaunchedEffect(Unit) {
                    // The account type arrives as JSON in the navigation arguments
                    val type = object : TypeToken<AccountType>() {}.type
                    // The reason argument is parsed with Gson into AccountType through a
                    // TypeToken.
                    viewModel.onAccountTypeChanged(JsonHelper.gson.fromJson(navArgs.reason, type))
                    viewModel.onTextChanged(navArgs.subject, Field.SUBJECT)
                    viewModel.onTextChanged(navArgs.message, Field.MESSAGE)
                }

                // Runs again each time isLoading flips, so the progress dialog follows the flag.
                LaunchedEffect(uiState.isLoading) {
                    getProgressDialog().setLoading(uiState.isLoading)
                }

                // While profile is null the profile is requested; when it arrives the effect
                // restarts and starts the OTP timer, so the timer never starts before a profile
                // exists.
                LaunchedEffect(uiState.profile) {
                    if (uiState.profile != null) {
                        viewModel.onOtpStartTimer()
                    } else viewModel.onGetProfile()
                }

                LaunchedEffect(uiState.deactivateAccount) {
                    if (uiState.deactivateAccount != null) {
                        // The account type is turned back into JSON under the key "reason", the
                        // same form this screen reads its own argument in.
                        val bundle = bundleOf("reason" to JsonHelper.gson.toJson(uiState.accountType))
                        findNavController().navigate(
                            R.id.action_to_deactivate_success,
                            bundle,
                            null
                        )
                        viewModel.onResetState()
                    }
                }

                LaunchedEffect(uiState.successMessage) {
                    uiState.successMessage?.let {
                        Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
                        viewModel.onResetState()
                    }
                }

                LaunchedEffect(uiState.errorMessage) {
                    uiState.errorMessage?.let {
                        // Confirming the dialog clears the OTP field so the user can type the code
                        // again.
                        context.showMaterialAlertDialog(body = it, positiveCallback = {
                            viewModel.onTextChanged("", Field.OTP)
                        })
                        viewModel.onResetState()
                    }
                }

                AppTheme {
                    DeactivateOtpContent(
                        uiState = uiState,
                        onBackPress = { findNavController().popBackStack() },
                        onTextChanged = viewModel.onTextChanged,
                        onDowngradeAccount = viewModel.onDowngradeAccount,
                        onDeleteAccount = viewModel.onDeleteAccount,
                        onOtpStartTimer = viewModel.onOtpStartTimer,
                        onSendOtp = viewModel.onDeactivateSendOtp
                    )
                }
            }
        }
    }
}

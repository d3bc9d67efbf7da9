/*
 * Runs the email-OTP step of account deactivation as a Compose screen inside a Hilt fragment. On
 * first composition it seeds the view model with the account type parsed from the navigation
 * argument reason, and with the subject and message text. After that it reacts to state: loading
 * drives the progress dialog, a missing profile triggers a fetch while a loaded one starts the OTP
 * timer, and a finished deactivation navigates to the success screen. Success and error messages
 * are shown once each, and every one of these one-shot reactions calls onResetState afterwards.
 */
package com.soldedor.egov.ui.deactivate.emailotp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.soldedor.egov.ui.theme.AppTheme
import com.soldedor.egov.util.extension.showMaterialAlertDialog
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.AndroidEntryPoint
import egov.app.R
import android.widget.Toast
import androidx.core.os.bundleOf
import app.deactivate.DeactivateOtpFragmentArgs
import json.JsonHelper

@AndroidEntryPoint
class DeactivateEmailOtpFragment : Hilt_DeactivateEmailOtpFragment() {

    private val viewModel by viewModels<DeactivateEmailOtpViewModel>()
    private val navArgs: DeactivateOtpFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireActivity()).apply {
            setContent {

                val uiState by viewModel.state.collectAsState()

                // Keyed on Unit, so it runs only when this content first enters composition, not
                // on every state change; reason carries JSON that is parsed into an AccountType
                // through a TypeToken.
                LaunchedEffect(Unit) {
                    with(navArgs) {
                        viewModel.onAccountTypeChanged(
                            JsonHelper.gson.fromJson<AccountType>(
                                reason,
                                object : TypeToken<AccountType>() {}.type,
                            ),
                        )
                        viewModel.onTextChanged(subject, Field.SUBJECT)
                        viewModel.onTextChanged(message, Field.MESSAGE)
                    }
                }

                // Relaunches each time isLoading flips, so the dialog follows the flag in both
                // directions.
                LaunchedEffect(uiState.isLoading) {
                    getProgressDialog().setLoading(uiState.isLoading)
                }

                // While profile is null this requests it. Once it becomes non-null the key
                // changes, the effect relaunches and the OTP timer starts, so the timer only runs
                // after the profile has loaded.
                LaunchedEffect(uiState.profile) {
                    when (uiState.profile) {
                        null -> viewModel.onGetProfile()
                        else -> viewModel.onOtpStartTimer()
                    }
                }

                LaunchedEffect(uiState.deactivateAccount) {
                    uiState.deactivateAccount?.let {
                        // Passes the account type back out as JSON under the key reason, the same
                        // form in which this screen received it.
                        findNavController().navigate(
                            R.id.action_to_deactivate_success,
                            bundleOf("reason" to JsonHelper.gson.toJson(uiState.accountType)),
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
                        context.showMaterialAlertDialog(
                            body = it,
                            positiveCallback = {
                                viewModel.onTextChanged("", Field.OTP)
                            },
                        )
                        // Runs right after the dialog is shown, not when it is dismissed.
                        viewModel.onResetState()
                    }
                }

                AppTheme {
                    // The view model exposes these handlers as function-typed properties, so they
                    // are passed without lambdas.
                    DeactivateEmailOtpContent(
                        uiState = uiState,
                        onTextChanged = viewModel.onTextChanged,
                        onBack = { findNavController().navigateUp() },
                        onDowngrade = viewModel.onDowngradeAccount,
                        onDelete = viewModel.onDeleteAccount,
                        onStartTimer = viewModel.onOtpStartTimer,
                        onSendOtp = viewModel.onDeactivateSendOtp,
                        onEditProfile = {
                            findNavController().navigate(
                                R.id.action_deactivateEmailOtpFragment_to_editProfileFragment,
                            )
                        },
                    )
                }
            }
        }
    }
}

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
import extensions.toJson
import json.JsonHelper
import navargs.ActionToReason
import navargs.DeactivateEmailOtpArgs
import toast.ToastHelper

@AndroidEntryPoint
class DeactivateEmailOtpFragment : Hilt_DeactivateEmailOtpFragment() {

    private val viewModel by viewModels<DeactivateEmailOtpViewModel>()
    private val navArgs: DeactivateEmailOtpArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireActivity()).apply {
            setContent {

                val uiState by viewModel.state.collectAsState()

                // Runs once when this content enters composition and seeds the view model from the
                // navigation arguments. The account type arrives as a JSON string and is parsed
                // back with Gson.
                LaunchedEffect(Unit) {
                    with(navArgs) {
                        viewModel.onAccountTypeChanged(
                            JsonHelper.gson.fromJson<AccountType>(
                                accountType,
                                object : TypeToken<AccountType>() {}.type,
                            ),
                        )
                        viewModel.onTextChanged(subject, Field.SUBJECT)
                        viewModel.onTextChanged(message, Field.MESSAGE)
                    }
                }

                LaunchedEffect(uiState.isLoading) {
                    progressDialog.setVisible(uiState.isLoading)
                }

                // Until a profile is loaded this fetches it. Once it is non-null the OTP timer
                // starts, so the timer never runs before the profile exists.
                LaunchedEffect(uiState.profile) {
                    when (uiState.profile) {
                        null -> viewModel.onGetProfile()
                        else -> viewModel.onOtpStartTimer()
                    }
                }

                LaunchedEffect(uiState.deactivateAccount) {
                    // The state is reset right after navigating so this one-shot value is
                    // consumed. Otherwise it could navigate again when the effect restarts.
                    uiState.deactivateAccount?.let {
                        findNavController().navigate(
                            with(uiState.accountType) {
                                // The account type is passed on as JSON, the same form this screen
                                // reads its own argument in.
                                ActionToReason(toJson())
                            },
                        )
                        viewModel.onResetState()
                    }
                }

                LaunchedEffect(uiState.successMessage) {
                    uiState.successMessage?.let {
                        ToastHelper.makeToast(context, it).show()
                        // This clears the message so the toast is not shown again for the same
                        // state.
                        viewModel.onResetState()
                    }
                }

                LaunchedEffect(uiState.errorMessage) {
                    uiState.errorMessage?.let {
                        context.showMaterialAlertDialog(
                            body = it,
                            onDismiss = {
                                viewModel.onTextChanged("", Field.OTP)
                            },
                        )
                        viewModel.onResetState()
                    }
                }

                AppTheme {
                    deactivateEmailOtpContent(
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

/*
 * Hosts the account deactivation screen as a Compose view inside a fragment. It draws the screen
 * from DeactivateViewModel state and turns the one-shot success and error messages into
 * navigation, toasts and dialogs. On first composition it asks the view model for the profile if
 * none is loaded yet. Before an OTP is requested, the user is checked either with a biometric
 * prompt or, when biometrics can't be used, by navigating to a PIN screen that receives the same
 * reason, subject and message arguments.
 */
package com.soldedor.egov.ui.deactivate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalFocusManager
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.soldedor.egov.ui.theme.AppTheme
import com.soldedor.egov.util.extension.DialogExtensions.showDialog
import helpers.showBiometricPrompt
import json.JsonHelper
import com.soldedor.egov.util.extension.showMaterialAlertDialog
import dagger.hilt.android.AndroidEntryPoint
import egov.app.R

@AndroidEntryPoint
class DeactivateFragment : Hilt_DeactivateFragment() {
    val viewModel: DeactivateViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Built with the activity as context; this view is the fragment's whole UI and is returned
        // unchanged at the end.
        val composeView = ComposeView(requireActivity())
        composeView.setContent {
            val uiState by viewModel.uiState.collectAsState()
            val lazyListState = rememberLazyListState()
            val focusRequester = remember { FocusRequester() }
            val focusManager = LocalFocusManager.current

            // Keyed on Unit, so it runs once when the content first composes; the null check skips
            // the fetch when the view model still holds a profile.
            LaunchedEffect(Unit) {
                if (uiState.profile == null) {
                    viewModel.onGetProfile()
                }
            }

            // Restarts whenever isLoading flips, so the shared progress dialog follows the flag in
            // both directions.
            LaunchedEffect(uiState.isLoading) {
                getProgressDialog().setLoading(uiState.isLoading)
            }

            // Reruns each time successMessage changes; a null message or a null profile does
            // nothing.
            LaunchedEffect(uiState.successMessage) {
                uiState.successMessage?.let { message ->
                    uiState.profile?.let { profile ->
                        val actionId = if (profile.isLocalMobileNo && profile.hasMobileVerified()) {
                            R.id.action_to_deactivate_otp
                        } else {
                            R.id.action_deactivateFragment_to_deactivateEmailOtpFragment
                        }
                        
                        // The account type is stored as a Gson JSON string under "reason", because
                        // a bundle entry here holds plain values.
                        findNavController().navigate(
                            actionId,
                            bundleOf(
                                "reason" to JsonHelper.gson.toJson(uiState.accountType),
                                "subject" to uiState.subject,
                                "message" to uiState.message
                            )
                        )
                        Toast.makeText(composeView.context, message, Toast.LENGTH_SHORT).show()
                        viewModel.onResetState()
                    }
                }
            }

            // An error is shown as an alert dialog, and the view model state is then reset, just
            // as on the success path.
            LaunchedEffect(uiState.errorMessage) {
                uiState.errorMessage?.let {
                    composeView.context.showMaterialAlertDialog(body = it)
                    viewModel.onResetState()
                }
            }

            // DeactivateScreen returns a composable function, and the trailing () invokes it right
            // away.
            AppTheme {
                DeactivateScreen(
                    uiState = uiState,
                    lazyListState = lazyListState,
                    focusRequester = focusRequester,
                    focusManager = focusManager,
                    onNavigateBack = {
                        findNavController().navigateUp()
                    },
                    onNavigateHome = {
                        findNavController().popBackStack(R.id.nav_home, false)
                    },
                    onAccountTypeChanged = viewModel.onAccountTypeChanged,
                    onTextChanged = viewModel.onTextChanged,
                    onShowBiometrics = {
                        val connectionManager =
                            BiometricManager.from(requireContext())
                        // Falls back to PIN verification when biometrics are unavailable or disabled
                        when {
                            // The biometric path needs both a device that passes BIOMETRIC_WEAK
                            // and biometrics enabled in the session; if either check fails, the
                            // PIN route is taken.
                            connectionManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK)
                                    == BiometricManager.BIOMETRIC_SUCCESS && getSessionManager().isBiometricEnabled() -> {
                                (activity as? AppCompatActivity)?.let { activity ->
                                    showBiometricPrompt(
                                        activity,
                                        { errorCode, _ ->
                                            when (errorCode) {
                                                // Only lockout errors show a dialog; any other error
                                                // code, such as a cancel, is ignored.
                                                BiometricPrompt.ERROR_LOCKOUT,
                                                BiometricPrompt.ERROR_LOCKOUT_PERMANENT ->
                                                    showDialog(
                                                        this@DeactivateFragment,
                                                        message = "Sorry! We really couldn't recognize you. " +
                                                                "Try using your pin or number instead."
                                                    )
                                            }
                                        },
                                        {
                                            // A successful scan requests the OTP, and the success
                                            // message that follows drives the navigation in the
                                            // effect above.
                                            viewModel.onDeactivateSendOtp()
                                        },
                                        {}
                                    )
                                }
                            }
                            else -> {
                                // Reads the latest state value when the click happens, since this
                                // lambda runs outside composition.
                                val profile =  viewModel.uiState.value
                                findNavController().navigate(
                                    R.id.action_to_deactivate_pin,
                                    bundleOf(
                                        "reason" to JsonHelper.gson.toJson(profile.accountType),
                                        "subject" to profile.subject,
                                        "message" to profile.message
                                    )
                                )

                            }
                        }
                    }
                )()
            }
        }
        return composeView
    }

}

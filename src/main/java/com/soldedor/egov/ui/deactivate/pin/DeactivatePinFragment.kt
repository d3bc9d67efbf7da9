/*
 * Hosts the PIN step of account deactivation as Compose content inside a fragment. On first
 * composition it loads the profile if missing and fills the view model from the navigation
 * arguments. It then reacts to the view model's state: loading toggles the progress dialog, and a
 * success message moves on to an OTP screen carrying the reason, subject and message forward. An
 * error shows an alert; both outcomes then call onResetState. The forgot-PIN action opens an OTP
 * activity picked from the session's mobile number and email.
 */
package com.soldedor.egov.ui.deactivate.pin

import com.soldedor.egov.util.extension.isLocalMobileNumber

import android.content.Intent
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
import android.widget.Toast
import com.soldedor.egov.ui.forgotpin.ForgotPinOtpActivity
import com.soldedor.egov.ui.forgotpin.emailotp.ForgotPinEmailOtpActivity
import com.soldedor.egov.ui.theme.AppTheme
import com.soldedor.egov.util.extension.showMaterialAlertDialog
import dagger.hilt.android.AndroidEntryPoint
import egov.app.R
import json.JsonHelper
import app.deactivate.DeactivateOtpFragmentArgs

@AndroidEntryPoint
class DeactivatePinFragment : Hilt_DeactivatePinFragment() {

    private val viewModel: DeactivatePinViewModel by viewModels()

    /**
     * The reason argument arrives as a JSON string and is parsed into AccountType, while subject
     * and message are passed to the view model as plain text.
     */
    private val navArgs: DeactivateOtpFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireActivity()).apply {
            setContent {
                val uiState by viewModel.uiState.collectAsState()

                // Keyed on Unit, so it runs when the content first enters composition. If toBean
                // yields null, ?.let skips the call and the account type is left as it was.
                LaunchedEffect(Unit) {
                    // Fresh fetching data
                    if (uiState.profile == null) viewModel.onGetProfile()
                    JsonHelper.toBean<AccountType>(navArgs.reason)?.let(viewModel.onAccountTypeChanged)
                    viewModel.onTextChanged(navArgs.subject, Field.SUBJECT)
                    viewModel.onTextChanged(navArgs.message, Field.MESSAGE)
                }

                // Runs again on each change of isLoading, keeping the progress dialog in step with
                // the state.
                LaunchedEffect(uiState.isLoading) {
                    getProgressDialog().setLoading(uiState.isLoading)
                }

                // Nothing happens unless both the message and the profile are non-null, so a
                // success that arrives before the profile loads does not navigate.
                LaunchedEffect(uiState.successMessage) {
                    uiState.successMessage?.let { message ->
                        uiState.profile?.let { user ->
                            val destinationOTPActivity =
                                if (user.isLocalMobileNo && user.hasMobileVerified()) {
                                    // The mobile OTP route is chosen only when the number is local
                                    // and verified. A verified foreign number or an unverified
                                    // local one goes to the email OTP route.
                                    R.id.action_to_deactivate_otp
                                } else {
                                    R.id.action_to_deactivate_email_otp
                                }
                            // accountType is serialized back to JSON with the same helper's Gson,
                            // matching how the reason argument is parsed in the first effect.
                            findNavController().navigate(
                                destinationOTPActivity,
                                bundleOf(
                                    "reason" to JsonHelper.gson.toJson(uiState.accountType),
                                    "subject" to uiState.subject,
                                    "message" to uiState.message
                                )
                            )
                            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                            viewModel.onResetState()
                        }
                    }
                }

                // Shows the error in an alert, then calls onResetState, the same step the success
                // path takes.
                LaunchedEffect(uiState.errorMessage) {
                    uiState.errorMessage?.let { message ->
                        context.showMaterialAlertDialog(body = message)
                        viewModel.onResetState()
                    }
                }

                AppTheme {
                    DeactivatePinContent(
                        onNavigateUp = { findNavController().navigateUp() },
                        onTextChanged = viewModel.onTextChanged,
                        onCheckPin = viewModel.onCheckPin,
                        onForgotPinClick = {
                            when {
                                // A non-blank mobile number wins over the email. A local number
                                // opens the SMS flow; any other number opens the email flow with
                                // the stored email, which is not checked for blankness on this
                                // branch.
                                getSessionManager().getMobileNo().isNotBlank() -> if (getSessionManager().getMobileNo().isLocalMobileNumber()) {
                                    val intent = Intent(
                                        activity,
                                        ForgotPinOtpActivity::class.java
                                    )
                                    intent.putExtra(
                                        "ForgotPinOtpActivity.EXTRA_MOBILE_NO",
                                        getSessionManager().getMobileNo()
                                    )
                                    startActivity(intent)
                                } else {
                                    val intent = Intent(
                                        activity,
                                        ForgotPinEmailOtpActivity::class.java
                                    )
                                    intent.putExtra(
                                        "LoginEmailOtpActivity.EXTRA_EMAIL_ADDRESS",
                                        getSessionManager().getEmailAddress()
                                    )
                                    startActivity(intent)
                                }

                                // Reached only when the mobile number is blank. If the email is
                                // blank too, no branch matches and the tap does nothing.
                                getSessionManager().getEmailAddress().isNotBlank() -> {
                                    val intent = Intent(
                                        activity,
                                        ForgotPinEmailOtpActivity::class.java
                                    )
                                    intent.putExtra(
                                        "LoginEmailOtpActivity.EXTRA_EMAIL_ADDRESS",
                                        getSessionManager().getEmailAddress()
                                    )
                                    startActivity(intent)
                                }
                            }
                        }
                    )
                }
            }
        }
    }
}

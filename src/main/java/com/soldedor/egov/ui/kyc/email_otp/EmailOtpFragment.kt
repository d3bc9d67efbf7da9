/*
 * Hosts a Compose email OTP screen in a fragment and reacts to the view model's uiState through
 * keyed LaunchedEffect blocks. A loading flag drives the progress dialog, a loaded profile
 * triggers onProfileRequested, a success message navigates to the KYC success screen, and an error
 * opens an alert dialog. After each message is acted on, onMessageShown is invoked. The text field
 * reference reported by EmailOtpContent is kept in emailEditText and is used to clear the OTP
 * input.
 */
package com.soldedor.egov.ui.kyc.email_otp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import androidx.activity.addCallback
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.soldedor.egov.ui.theme.AppTheme
import com.soldedor.egov.util.extension.hideKeyboard
import com.soldedor.egov.util.extension.showMaterialAlertDialog
import dagger.hilt.android.AndroidEntryPoint
import egov.app.R
import app.ui.emailotp.ActionEmailOtpFragmentToKycSuccessFragment
import app.ui.emailotp.EmailOtpFragmentArgs
import androidx.navigation.fragment.findNavController

@AndroidEntryPoint
class EmailOtpFragment : Hilt_EmailOtpFragment() {

    private val viewModel: EmailOtpViewModel by viewModels()
    private val navArgs by navArgs<EmailOtpFragmentArgs>()
    /**
     * Stays null until EmailOtpContent passes the field through internalEmailEditTextCallback;
     * every clear uses a safe call, so it does nothing before then.
     */
    private var emailEditText: EditText? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set on the activity window, so pan mode shifts the content above the keyboard instead of
        // resizing it, and it also applies to other screens of the same activity.
        activity?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireActivity()).apply {

            setContent {
                val uiState by viewModel.uiState.collectAsState()

                // Keyed on Unit, so it runs only once per composition, not on later state changes.
                LaunchedEffect(Unit){
                    emailEditText?.setText("")
                }
                // Restarts only when isLoading flips, so the dialog is not updated on unrelated
                // state changes.
                LaunchedEffect(uiState.isLoading) {
                    getProgressDialog().setLoading(uiState.isLoading)
                }

                // Restarts each time profile changes; only a non-null profile calls
                // onProfileRequested.
                LaunchedEffect(uiState.profile) {
                    if(uiState.profile!=null){
                        viewModel.onProfileRequested.invoke()
                    }
                }
                LaunchedEffect(uiState.successMessage) {
                    val isNationality= uiState.profile?.isLocalNationality == true

                    // For a local-nationality profile the flag comes from the navigation
                    // arguments; otherwise, including a null profile, it is true. For example, a
                    // local profile with hasUploadID false passes false, and a foreign profile
                    // passes true.
                    var hasUploadID = if(isNationality) navArgs.hasUploadID else true
                    if(uiState.successMessage!=null){
                        // Navigation happens before onMessageShown is invoked.
                        findNavController().navigate(ActionEmailOtpFragmentToKycSuccessFragment(hasUploadID))
                        viewModel.onMessageShown.invoke()
                    }
                }

                LaunchedEffect(uiState.successResendOtpMessage) {
                    if (uiState.successResendOtpMessage != null) {
                        // A successful resend clears the previously typed code.
                        emailEditText?.setText("")
                        viewModel.onMessageShown.invoke()
                    }
                }

                LaunchedEffect(uiState.errorMessage) {
                    uiState.errorMessage?.let { error ->
                        context.showMaterialAlertDialog(
                            body = error,
                            positiveCallback = {
                                emailEditText?.setText("")
                            }
                        )
                        // Invoked as soon as the dialog is shown, not when it is dismissed; the
                        // positive button only clears the input.
                        viewModel.onMessageShown.invoke()
                    }
                }
                AppTheme {
                    EmailOtpContent(
                        uiState = uiState,
                        onBackClick = {
                            // Leave whichever KYC graph hosts this screen.
                            findNavController().popBackStack()
                            findNavController().popBackStack(R.id.kyc_local_graph, true)
                            findNavController().popBackStack(R.id.kyc_int_graph, true)
                        },
                        internalEmailEditTextCallback = {
                            emailEditText=it
                        },
                        onEmailChanged = viewModel.onEmailChanged,
                        onOtpChanged = viewModel.onOtpChanged,
                        onVerifyClick = viewModel.onResendClick,
                        onResendEmailClick = viewModel.onProfileRequested,
                        onUpdateEmailProfile = {
                            findNavController().navigate(R.id.action_emailOtpFragment_to_editProfileFragment)
                        },
                        hideKeyboard = {
                            activity?.hideKeyboard()
                        }
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Forwarded on every resume, including when this screen becomes visible again after
        // leaving it.
        viewModel.onResume.invoke()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered with the view as lifecycle owner, so system back is swallowed only while
        // the view is started. The screen is left through onBackClick.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, true) {
            // Intentionally empty: back presses are consumed without popping.
        }
    }
}

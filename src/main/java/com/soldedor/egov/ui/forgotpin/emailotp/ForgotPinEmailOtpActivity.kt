package com.soldedor.egov.ui.forgotpin.emailotp

import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import base.BaseActivity
import com.soldedor.egov.ui.resetpin.ResetPinActivity
import com.soldedor.egov.ui.theme.AppTheme
import com.soldedor.egov.util.extension.hideKeyboard
import com.soldedor.egov.util.extension.showMaterialAlertDialog
import androidx.activity.enableEdgeToEdge

class ForgotPinEmailOtpActivity : BaseActivity() {

    private val viewModel: ForgotPinEmailOtpViewModel by viewModels()

    private var otpEditText: EditText? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()


        //Initialize
        viewModel.onEmailAddress(intent.getStringExtra("LoginEmailOtpActivity.EXTRA_EMAIL_ADDRESS").orEmpty())

        // Once the content is set, the first OTP request is sent at the end of onCreate, while the
        // view model has run no countdown yet: a recreation (rotation) keeps the retained one's.
        setContent {

            val viewModelState by viewModel.uiState.collectAsState()

            // Restarts whenever isLoading flips, so the dialog is shown or hidden to match each
            // change.
            LaunchedEffect(viewModelState.isLoading) {
                loadingDialog.setLoading(viewModelState.isLoading)
            }//end LaunchedEffect

            // check if reset pin success
            LaunchedEffect(viewModelState.successMessage) {
                // The effect also runs on first composition with a null message, so the check
                // keeps navigation from starting without a success.
                if (viewModelState.successMessage != null) {
                    // move to reset pin screen
                    val intent = Intent(this@ForgotPinEmailOtpActivity, ResetPinActivity::class.java)
                    // The email address is passed under this key, and ResetPinActivity is started
                    // before the state is reset.
                    intent.putExtra("ResetPinActivity.EXTRA_MOBILE_NO", viewModelState.emailAddress)
                    startActivity(intent)

                    viewModel.onResetState()
                }//end if
            }//end LaunchedEffect

            //Clear OTP and restart timer after resend
            LaunchedEffect(viewModelState.successResendOtpMessage) {
                if (viewModelState.successResendOtpMessage != null) {
                    // Stays null until the content hands over its EditText, so the safe call skips
                    // clearing before then.
                    otpEditText?.setText("")

                    //Set timer
                    viewModel.onOtpStartTimer()

                    //Reset State
                    viewModel.onResetState()
                }//end if
            }//end LaunchedEffect

            //Callback to verify error when send OTP failed
            LaunchedEffect(viewModelState.errorResendOtpMessage) {
                viewModelState.errorResendOtpMessage?.let { errorResendOtpMessage ->
                    showMaterialAlertDialog(
                        body = errorResendOtpMessage,
                        positiveCallback = {
                            otpEditText?.setText("")
                            finish()
                        }
                    )

                    // This reset runs right after the dialog is shown, not when it is dismissed;
                    // only the button click closes the screen.
                    this@ForgotPinEmailOtpActivity.viewModel.onResetState()
                }//end if
            }//end LaunchedEffect

            //Callback to verify error failed
            LaunchedEffect(viewModelState.errorMessage) {
                viewModelState.errorMessage?.let { errorMessage ->
                    showMaterialAlertDialog(
                        body = errorMessage,
                        positiveCallback = {
                            otpEditText?.setText("")
                        }
                    )

                    viewModel.onResetState()
                }//end if
            }//end LaunchedEffect

            AppTheme {
                ForgotPinEmailOtpContent(
                    viewModelState = viewModelState,
                    setOtpEditText = { otpEditText1 ->
                        otpEditText = otpEditText1
                    },//end setOtpEditText
                    onTextChanged = viewModel.onTextChanged,
                    onNextButtonClicked = viewModel.onEmailOtpConfirm,
                    onResendOtpButtonClicked = viewModel.onEmailOtpSend,
                    onBackButtonClicked = {
                        finish()
                    },//end onBackButtonClicked
                    hideKeyboard = {
                        hideKeyboard()
                    }//end hideKeyboard
                )
            }//end AppTheme
        }//end setContent

        //Call first
        if (viewModel.uiState.value.otpTimer.isEmpty() && !viewModel.uiState.value.isShowResendCode) {
            viewModel.onEmailOtpSend()
        }//end if
    }//end onCreate

}//end ForgotPinEmailOtpActivity

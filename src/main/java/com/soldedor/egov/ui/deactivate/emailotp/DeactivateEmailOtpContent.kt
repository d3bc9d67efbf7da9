package com.soldedor.egov.ui.deactivate.emailotp

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.widget.ImageButton
import androidx.appcompat.widget.AppCompatButton
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.alimuzaffar.lib.pin.PinEntryEditText
import egov.app.R

/**
 * Hosts the XML email OTP layout in Compose. Only back, clear, PIN text, submit and forgot-PIN are
 * wired to views.
 */
@Composable
fun DeactivateEmailOtpContent(
    state: DeactivateEmailOtpUiState,
    onTextChanged: (String, Field) -> Unit,
    onNavigateBack: () -> Unit,
    onResendCode: () -> Unit,
    onCheckOtp: () -> Unit,
    onSubmit: () -> Unit,
    onForgotPin: () -> Unit,
    onClearOtp: () -> Unit
) = Column(
    modifier = Modifier.fillMaxSize()
) {
    // The factory inflates once, but update runs again on recomposition, so click listeners always
    // call the latest lambdas.
    AndroidView(
        factory = { context ->
            LayoutInflater.from(context).inflate(R.layout.layout_check_email_otp, null, false)
        },
        modifier = Modifier.fillMaxSize(),
        update = { view ->
            val backBtn = view.findViewById<ImageButton>(R.id.backBtn)!!
            val btnCheckOtp = view.findViewById<AppCompatButton>(R.id.btnCheckOtp)!!
            val btnClear = view.findViewById<AppCompatButton>(R.id.btnClear)!!
            val pinView = view.findViewById<PinEntryEditText>(R.id.pinView)!!
            val btnForgotMPin = view.findViewById<AppCompatButton>(R.id.btnForgotMpin)!!

            backBtn.setOnClickListener { onNavigateBack.invoke() }
            btnClear.setOnClickListener { pinView.setText("") }
            pinView.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    // No-Op
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Each edit reaches the state as an OTP value, including the empty text sent
                    // by the clear button.
                    onTextChanged.invoke(s.toString(), Field.OTP)
                }

                override fun afterTextChanged(s: Editable?) {
                    // No-Op
                }

            })
            pinView.setOnPinEnteredListener { str ->
                if (str.length == 6) {
                    // A full six-digit entry goes through the check button, so auto-submit and a
                    // tap both reach onSubmit.
                    btnCheckOtp.performClick()
                }
            }
            btnCheckOtp.setOnClickListener { onSubmit.invoke() }
            btnForgotMPin.setOnClickListener { onForgotPin.invoke() }
        }
    )
}

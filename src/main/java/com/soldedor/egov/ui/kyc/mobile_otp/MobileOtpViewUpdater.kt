/*
 * Applies a MobileOtpUiState to an already inflated OTP layout each time it is invoked with that
 * layout's root View. It first looks up the views by id. It then sets visibility from the state
 * and fills the OTP body, timer and mobile number from the profile. Next it attaches click and pin
 * listeners that forward to the constructor callbacks, and finally it rebuilds the styled reminder
 * text. Because every step overwrites text, slices and listeners, invoking it again with a new
 * state re-renders the same view rather than stacking content.
 */
package com.soldedor.egov.ui.kyc.mobile_otp

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton

import app.ui.listeners.ClearTextClickListener
import app.ui.otp.EditMobileNumberClickListener
import app.ui.otp.MobileOtpUiState
import app.ui.otp.NavigateHomeClickListener
import app.ui.otp.OtpTextChangedListener
import app.ui.otp.ResendOtpClickListener

import com.alimuzaffar.lib.pin.PinEntryEditText
import androidx.compose.foundation.layout.ColumnScope
import androidx.core.content.ContextCompat
import com.mpt.android.stv.Slice
import com.soldedor.egov.util.extension.toZeroPrefixed
import com.mpt.android.stv.SpannableTextView

import egov.app.R

internal class MobileOtpViewUpdater(
    private val uiState: MobileOtpUiState,
    private val columnScope: ColumnScope,
    private val context: Context,

    private val onEditMobileNumber: () -> Unit,
    private val onTextChanged: (String) -> Unit,
    private val onResendOtp: () -> Unit,
    private val onOtpStartTimer: () -> Unit,
    private val onNavigateHome: () -> Unit

): (View) -> Unit {
    override fun invoke(view: View) {
        // Each lookup uses !!, so a layout lacking any of these ids throws NullPointerException
        // instead of silently skipping that view.
        val ivBack = view.findViewById<ImageView>(R.id.backBtn)!!
        val ivHome = view.findViewById<ImageView>(R.id.homeBtn)!!
        val ivProgress = view.findViewById<ImageView>(R.id.progressBar)!!
        val txtOtpBody = view.findViewById<SpannableTextView>(R.id.txtOtpBody)!!
        val txtResendCodeTimer = view.findViewById<TextView>(R.id.txtResendCodeTimer)!!
        val btnClear = view.findViewById<AppCompatButton>(R.id.btnClear)!!
        val otpView = view.findViewById<PinEntryEditText>(R.id.otpView)!!
        val btnResendCode = view.findViewById<TextView>(R.id.btnResendCode)!!
        val txtReminderOtpMessage = view.findViewById<SpannableTextView>(R.id.txtReminderOtpMessage)!!
        val txtMobileNo = view.findViewById<TextView>(R.id.txtMobileNumber)!!
        val btnEditMobileNumber = view.findViewById<TextView>(R.id.btnEditMobileNumber)!!

        ivBack.visibility = View.INVISIBLE
        ivHome.visibility = View.VISIBLE
        ivProgress.visibility = View.GONE
        // The timer and the resend button are mutually exclusive: when isShowResendCode is true
        // the button shows and the timer is gone, and when it is false the reverse holds.
        txtResendCodeTimer.visibility = if(uiState.isShowResendCode) View.GONE else View.VISIBLE
        btnResendCode.visibility = if(!uiState.isShowResendCode) View.GONE else View.VISIBLE

        // When the country code is unavailable because sessionManager or its country detail is
        // null, an empty string is passed as the prefix. With no profile, only the body and timer
        // are cleared, and txtMobileNo keeps whatever it showed before.
        uiState.profile?.let { profile ->

            val mobileNo = profile.mobileNumber.toZeroPrefixed(uiState.sessionManager?.getCountryDetail()?.selectedCountryCodeWithPlus ?: "")

            // Clearing the slices first keeps repeated invokes from appending the message and
            // number again.
            txtOtpBody.reset()
            txtOtpBody.addSlice(Slice.Builder(context.getString(R.string.otp_sent_to_will_expire_in_5_mins)).apply {
                textColor(ContextCompat.getColor(context, R.color.black))
            }.build())
            // The leading space separates the bold number from the preceding message.
            txtOtpBody.addSlice(Slice.Builder(" $mobileNo").apply{
                textColor(ContextCompat.getColor(context, R.color.black))
                style(Typeface.BOLD)
            }.build())
            txtOtpBody.display()

            txtResendCodeTimer.text = uiState.otpTimer
            txtMobileNo.text = mobileNo
        } ?: let {
            txtOtpBody.text = ""
            txtResendCodeTimer.text = ""
        }

        // Listeners are reassigned on every invoke, so they always forward to this instance's
        // callbacks.
        btnEditMobileNumber.setOnClickListener(EditMobileNumberClickListener(onEditMobileNumber))
        // The clear listener is given an empty callback, so clearing only affects otpView.
        btnClear.setOnClickListener(ClearTextClickListener(otpView) {})
        // onTextChanged is driven by the pin-entered listener rather than by each keystroke.
        otpView.setOnPinEnteredListener(OtpTextChangedListener(onTextChanged))
        // The resend listener receives both the resend and timer-start callbacks.
        btnResendCode.setOnClickListener(ResendOtpClickListener(onResendOtp, onOtpStartTimer))
        ivHome.setOnClickListener(NavigateHomeClickListener(onNavigateHome))

        // Each part of the reminder is added as its own slice
        txtReminderOtpMessage.reset()
        txtReminderOtpMessage.addSlice(Slice.Builder("Kindly wait for at least ").apply{
            textColor(ContextCompat.getColor(context, R.color.blue500))
        }.build())
        txtReminderOtpMessage.addSlice(Slice.Builder("3 minutes ").apply {
            textColor(ContextCompat.getColor(context, R.color.blue500))
            style(Typeface.BOLD)
        }.build())
        txtReminderOtpMessage.addSlice(Slice.Builder("for the ").apply {
            textColor(ContextCompat.getColor(context, R.color.blue500))
        }.build())
        txtReminderOtpMessage.addSlice(Slice.Builder("OTP ").apply {
            textColor(ContextCompat.getColor(context, R.color.blue500))
            style(Typeface.BOLD)
        }.build())
        txtReminderOtpMessage.addSlice(Slice.Builder("to arrive. Sometimes, there may be delays in receiving it. Thank you for your patience!").apply {
            textColor(ContextCompat.getColor(context, R.color.blue500))
        }.build())
        // The bold slices emphasise "3 minutes" and "OTP" within otherwise regular blue text.
        txtReminderOtpMessage.display()
    }
}

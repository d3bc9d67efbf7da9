package com.soldedor.egov.ui.register.smsotp

import com.soldedor.egov.util.extension.toZeroPrefixed

import com.mpt.android.stv.Slice

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton

import com.alimuzaffar.lib.pin.PinEntryEditText
import com.mpt.android.stv.SpannableTextView

import app.ui.smsotp.BackClickListener
import app.ui.smsotp.ClearPinClickListener
import app.ui.smsotp.EditMobileNumberClickListener
import app.ui.smsotp.OtpTextWatcher
import app.ui.smsotp.SendOtpClickListener

import egov.app.R

import androidx.core.content.ContextCompat

/**
 * View binder for the SMS OTP registration screen that attaches the event handlers and fills in
 * the views from the current [RegisterSmsOtpUiState].
 *
 * This class implements the [(View) -> Unit] interface so it can be used as the update block of
 * an [androidx.compose.ui.viewinterop.AndroidView].
 *
 * The binding process includes:
 * - Setting up click listeners for back, clear, send OTP and edit mobile number
 * - Setting up the listener of the OTP pin entry field
 * - Showing the mobile number the OTP was sent to
 * - Switching between the resend code button and the OTP timer
 * - Building the OTP wait message
 *
 * @property uiState The current UI state of the SMS OTP registration screen
 * @property context The Android context for accessing resources
 * @property onBackClick Callback invoked when the back button is clicked
 * @property onClearClick Callback invoked when the clear OTP button is clicked
 * @property onTextChanged Callback invoked when the OTP is entered
 * @property onConfirmOtp Callback invoked to confirm the entered OTP
 * @property onSendOtp Callback invoked when the resend code button is clicked
 * @property onEditMobileNumberClick Callback invoked when the edit mobile number view is clicked
 */
internal class ContentViewBinder(
    private val uiState: RegisterSmsOtpUiState,
    private val context: Context,
    private val onBackClick: () -> Unit,
    private val onClearClick: () -> Unit,
    private val onTextChanged: (Field, String) -> Unit,
    private val onConfirmOtp: () -> Unit,
    private val onSendOtp: () -> Unit,
    private val onEditMobileNumberClick: () -> Unit,
) : (View) -> Unit {
    /**
     * Runs on each call with the current state. setOnClickListener replaces any earlier listener,
     * so repeated calls do not stack handlers.
     */
    override fun invoke(v: View) {
        val imageViewId = v.findViewById<ImageView>(R.id.imageView)!!
        val textViewId = v.findViewById<SpannableTextView>(R.id.spannableTextView)!!
        val clearOtpCode = v.findViewById<AppCompatButton>(R.id.appCompatButton)!!
        val pinEntryEditText = v.findViewById<PinEntryEditText>(R.id.pinEntryEditText)!!
        val sendCodeId = v.findViewById<TextView>(R.id.sendCodeId)!!
        val textViewCodeId = v.findViewById<TextView>(R.id.textViewCodeId)!!
        val otpWaitMessageId = v.findViewById<SpannableTextView>(R.id.otpWaitMessageId)!!
        val textViewSendToId = v.findViewById<TextView>(R.id.textViewSendToId)!!
        val textViewEditId = v.findViewById<TextView>(R.id.textViewEditId)!!

        // onClick
        imageViewId.setOnClickListener(BackClickListener(onBackClick))

        // When either check fails, this text and textViewSendToId keep whatever they showed
        // before, because nothing here clears them.
        if (uiState.mobileNumber.isNotBlank() && uiState.countryDetail != null) {
            textViewId.reset()
            val text = context.getString(R.string.otp_sent_to_will_expire_in_5_mins)
            val sentToBuilder = Slice.Builder(text)
            sentToBuilder.textColor(ContextCompat.getColor(context, R.color.black))
            textViewId.addSlice(sentToBuilder.build())

            // The leading space keeps the number from running into the preceding segment. The same
            // number is shown again below without it.
            val mobileNumber = " ${uiState.mobileNumber.toZeroPrefixed(uiState.countryDetail?.selectedCountryCodeWithPlus ?: "")}"
            val mobileNumberBuilder = Slice.Builder(mobileNumber)
            mobileNumberBuilder.textColor(ContextCompat.getColor(context, R.color.black))
            mobileNumberBuilder.style(Typeface.BOLD)
            textViewId.addSlice(mobileNumberBuilder.build())

            textViewId.display()
            // countryDetail was checked non-null above, so the fallback after the elvis operator
            // is never taken here.
            textViewSendToId.text = uiState.mobileNumber.toZeroPrefixed(uiState.countryDetail?.selectedCountryCodeWithPlus ?: "")
        }

        clearOtpCode.setOnClickListener(ClearPinClickListener(pinEntryEditText, onClearClick))
        pinEntryEditText.setOnPinEnteredListener(OtpTextWatcher(onTextChanged, onConfirmOtp, pinEntryEditText))

        // The resend button and the timer are mutually exclusive. When isShowResendCode is true,
        // sendCodeId is shown and textViewCodeId is hidden; when it is false, the reverse holds.
        sendCodeId.visibility = if (uiState.isShowResendCode) View.VISIBLE else View.GONE
        sendCodeId.setOnClickListener(SendOtpClickListener(pinEntryEditText, onSendOtp))

        textViewCodeId.visibility = if (uiState.isShowResendCode) View.GONE else View.VISIBLE
        // The timer text is updated even while hidden, so it is current as soon as the view is
        // shown again.
        textViewCodeId.text = uiState.otpTimer

        otpWaitMessageId.reset()

        // The trailing spaces are the only separators between these segments' words. Dropping one
        // runs two words together.
        val waitBuilder = Slice.Builder("Kindly wait for at least ")
        waitBuilder.textColor(ContextCompat.getColor(context, R.color.blue500))
        otpWaitMessageId.addSlice(waitBuilder.build())

        // Only this segment and "OTP " set d to Typeface.BOLD; the other segments share blue500
        // without it.
        val minutesBuilder = Slice.Builder("3 minutes ")
        minutesBuilder.textColor(ContextCompat.getColor(context, R.color.blue500))
        minutesBuilder.style(Typeface.BOLD)
        otpWaitMessageId.addSlice(minutesBuilder.build())

        val forTheBuilder = Slice.Builder("for the ")
        forTheBuilder.textColor(ContextCompat.getColor(context, R.color.blue500))
        otpWaitMessageId.addSlice(forTheBuilder.build())

        val otpBuilder = Slice.Builder("OTP ")
        otpBuilder.textColor(ContextCompat.getColor(context, R.color.blue500))
        otpBuilder.style(Typeface.BOLD)
        otpWaitMessageId.addSlice(otpBuilder.build())

        val arriveBuilder = Slice.Builder("to arrive. Sometimes, there may be delays in receiving it. Thank you for your patience!")
        arriveBuilder.textColor(ContextCompat.getColor(context, R.color.blue500))
        otpWaitMessageId.addSlice(arriveBuilder.build())

        otpWaitMessageId.display()

        // This listener is set again on every call, so the edit action always uses the latest
        // callback.
        textViewEditId.setOnClickListener(EditMobileNumberClickListener(onEditMobileNumberClick))
    }
}

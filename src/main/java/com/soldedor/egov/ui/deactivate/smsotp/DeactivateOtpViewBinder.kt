/*
 * Binds DeactivateOtpUiState onto an already inflated OTP layout each time invoke receives a View,
 * so it can run again and again against the same views. It sets visibilities from the state and
 * builds the styled OTP notice from the profile's mobile number and the session's country code.
 * OTP edits go through OtpTextWatcher to onTextChanged, and a completed pin goes to
 * DeactivateOtpPinWatcher along with the downgrade and delete callbacks. The resend button is
 * wired to the send-OTP and start-timer callbacks.
 */
package com.soldedor.egov.ui.deactivate.smsotp

import com.soldedor.egov.util.extension.toZeroPrefixed

import com.mpt.android.stv.Slice

import android.content.Context
import android.graphics.Typeface
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.compose.foundation.layout.ColumnScope
import androidx.core.content.ContextCompat
import app.ui.listeners.ClearTextClickListener
import app.deactivate.DeactivateOtpPinWatcher
import app.deactivate.DeactivateSendOtpClickListener
import app.deactivate.NavigateBackClickListener
import com.alimuzaffar.lib.pin.PinEntryEditText
import com.mpt.android.stv.SpannableTextView
import egov.app.R

/**
 * Binder class that maps the DeactivateOtpUiState to the Android View
 * for the account deactivation OTP screen.
 */
class DeactivateOtpViewBinder(
    private val uiState: DeactivateOtpUiState,
    private val column: ColumnScope,
    private val context: Context,
    private val onNavigateBack: () -> Unit,
    private val onTextChanged: (String, Field) -> Unit,
    private val onDowngradeAccount: () -> Unit,
    private val onDeleteAccount: () -> Unit,
    private val onDeactivateSendOtp: () -> Unit,
    private val onOtpStartTimer: () -> Unit,
) : (View) -> Unit {

    override fun invoke(view: View) {
        // Each lookup uses !!, so a layout missing any of these ids throws NullPointerException
        // here, before any state is applied.
        val backBtn = view.findViewById<ImageView>(R.id.backBtn)!!
        val progressBar = view.findViewById<ImageView>(R.id.progressBar)!!
        val txtOtpBody = view.findViewById<SpannableTextView>(R.id.txtOtpBody)!!
        val txtResendCodeTimer = view.findViewById<TextView>(R.id.txtResendCodeTimer)!!
        val btnClear = view.findViewById<AppCompatButton>(R.id.btnClear)!!
        val otpView = view.findViewById<PinEntryEditText>(R.id.otpView)!!
        var btnResendCode = view.findViewById<TextView>(R.id.btnResendCode)!!
        val txtReminderOtpMessage = view.findViewById<SpannableTextView>(R.id.txtReminderOtpMessage)!!
        val textView7 = view.findViewById<TextView>(R.id.textView7)!!
        val txtMobileNumber = view.findViewById<TextView>(R.id.txtMobileNumber)!!
        val btnEditMobileNumber = view.findViewById<TextView>(R.id.btnEditMobileNumber)!!

        // These views are hidden on every bind, whatever the state holds.
        textView7.visibility = View.GONE
        txtMobileNumber.visibility = View.GONE
        btnEditMobileNumber.visibility = View.GONE
        progressBar.visibility = View.GONE
        // The countdown and the resend button are mutually exclusive: isShowResendCode true shows
        // only the button, and false shows only the countdown text.
        txtResendCodeTimer.visibility = if (uiState.isShowResendCode) View.GONE else View.VISIBLE
        btnResendCode.visibility = if (uiState.isShowResendCode) View.VISIBLE else View.GONE

        // Without a profile, the else branch blanks both texts instead of building them.
        if (null != uiState.profile) {

            val mobileNumber = uiState.profile!!.mobileNumber
            // If sessionManager or its country detail is null, an empty country code is passed to
            // toZeroPrefixed.
            val countryCodeWithZeroPrefix =
                (uiState.sessionManager?.getCountryDetail())
                    ?.selectedCountryCodeWithPlus ?: ""
            val mobileNumberWithZeroPrefix =
                mobileNumber.toZeroPrefixed(countryCodeWithZeroPrefix)

            // Called before any addSlice so each bind builds the notice starting from its first
            // slice.
            txtOtpBody.reset()

            val otpSent =
                Slice.Builder(context.getString(R.string.otp_sent_to_will_expire_in_5_mins))

            otpSent.textColor(ContextCompat.getColor(context, R.color.black))
            txtOtpBody.addSlice(otpSent.build())

            // The leading space separates the bold number from the black notice slice that comes
            // before it.
            val txtMobileNumber = " $mobileNumberWithZeroPrefix"
            val mobileNo = Slice.Builder(txtMobileNumber)
            mobileNo.textColor(ContextCompat.getColor(context, R.color.black))
            mobileNo.style(Typeface.BOLD)
            txtOtpBody.addSlice(mobileNo.build())

            txtOtpBody.display()

            // The countdown text is filled only when a profile exists. Otherwise the else branch
            // blanks it.
            txtResendCodeTimer.text = uiState.otpTimer

        } else {

            txtOtpBody.text = ""

            txtResendCodeTimer.text = ""
        }

        backBtn.setOnClickListener(NavigateBackClickListener(this.onNavigateBack))
        btnClear.setOnClickListener(ClearTextClickListener(otpView) {})
        (otpView.getTag(R.id.otpView) as? TextWatcher)?.let { otpView.removeTextChangedListener(it) }
        val otpWatcher = OtpTextWatcher(this.onTextChanged)
        otpView.addTextChangedListener(otpWatcher)
        otpView.setTag(R.id.otpView, otpWatcher)
        // A new listener built from this bind's uiState replaces the previous one on every call,
        // so a completed pin is handled with the latest state.
        otpView.setOnPinEnteredListener(
            DeactivateOtpPinWatcher(
                uiState,
                onDowngradeAccount,
                otpView,
                onDeleteAccount
            )
        )
        // Tapping resend goes through DeactivateSendOtpClickListener, which receives both the
        // send-OTP and start-timer callbacks.
        btnResendCode.setOnClickListener(
            DeactivateSendOtpClickListener(
                onDeactivateSendOtp = this.onDeactivateSendOtp,
                onOtpStartTimer = this.onOtpStartTimer
            )
        )

        // Each piece is added to the view before the next one is started
        txtReminderOtpMessage.reset()
        // The reminder is the same on every bind. All slices are blue500, and only "3 minutes "
        // and "OTP " are bold. Each fragment ends in a space so the slices read as one sentence.
        val one = Slice.Builder("Kindly wait for at least ")
        one.textColor(ContextCompat.getColor(context, R.color.blue500))
        txtReminderOtpMessage.addSlice(one.build())
        val two = Slice.Builder("3 minutes ")
        two.textColor(ContextCompat.getColor(context, R.color.blue500))
        two.style(Typeface.BOLD)
        txtReminderOtpMessage.addSlice(two.build())
        val three = Slice.Builder("for the ")
        three.textColor(ContextCompat.getColor(context, R.color.blue500))
        txtReminderOtpMessage.addSlice(three.build())
        val four = Slice.Builder("OTP ")
        four.textColor(ContextCompat.getColor(context, R.color.blue500))
        four.style(Typeface.BOLD)
        txtReminderOtpMessage.addSlice(four.build())
        val five = Slice.Builder(
            "to arrive. Sometimes, there may be delays in receiving it. Thank you for your patience!"
        )
        five.textColor(ContextCompat.getColor(context, R.color.blue500))
        txtReminderOtpMessage.addSlice(five.build())
        txtReminderOtpMessage.display()
    }
}

package com.soldedor.egov.ui.deactivate.smsotp

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.compose.foundation.layout.ColumnScope
import androidx.core.content.ContextCompat
import app.deactivate.ClearOtpClickListener
import app.deactivate.DeactivateOtpPinWatcher
import app.deactivate.DeactivateSendOtpClickListener
import app.deactivate.NavigateBackClickListener
import com.alimuzaffar.lib.pin.PinEntryEditText
import com.google.android.gms.internal.mlkit_vision_text_common.we
import com.mpt.android.stv.SpannableTextView
import com.mpt.android.stv.a_2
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
        val backBtn = view.findViewById<ImageView>(R.id.backBtn)
        val progressBar = view.findViewById<ImageView>(R.id.progressBar)
        val txtOtpBody = view.findViewById<SpannableTextView>(R.id.txtOtpBody)
        val txtResendCodeTimer = view.findViewById<TextView>(R.id.txtResendCodeTimer)
        val btnClear = view.findViewById<AppCompatButton>(R.id.btnClear)
        val otpView = view.findViewById<PinEntryEditText>(R.id.otpView)
        var btnResendCode = view.findViewById<TextView>(R.id.btnResendCode)
        val txtReminderOtpMessage = view.findViewById<SpannableTextView>(R.id.txtReminderOtpMessage)
        val textView7 = view.findViewById<TextView>(R.id.textView7)
        val txtMobileNumber = view.findViewById<TextView>(R.id.txtMobileNumber)
        val btnEditMobileNumber = view.findViewById<TextView>(R.id.btnEditMobileNumber)

        // These views are hidden on every bind, so this screen never shows them.
        textView7.visibility = View.GONE
        txtMobileNumber.visibility = View.GONE
        btnEditMobileNumber.visibility = View.GONE
        progressBar.visibility = View.GONE
        // The timer and the resend button are never visible at the same time.
        txtResendCodeTimer.visibility = if (uiState.isShowResendCode) View.GONE else View.VISIBLE
        btnResendCode.visibility = if (uiState.isShowResendCode) View.VISIBLE else View.GONE

        // With no profile, the body text and timer are blanked rather than left from an earlier
        // bind.
        if (null != uiState.profile) {

            val mobileNumber = uiState.profile!!.mobileNumber
            val countryCodeWithZeroPrefix =
                (uiState.sessionManager?.getCountryDetail())
                    ?.selectedCountryCodeWithPlus ?: ""
            val mobileNumberWithZeroPrefix =
                we.C(mobileNumber, countryCodeWithZeroPrefix)

            // Pieces are added only between r() and q(), in display order: the sent message, then
            // the number.
            txtOtpBody.r()

            val otpSent =
                a_2.a_3(context.getString(R.string.otp_sent_to_will_expire_in_5_mins))

            otpSent.c = ContextCompat.getColor(context, R.color.black)
            txtOtpBody.p(a_2(otpSent))

            // The leading space keeps the number from running into the message before it.
            val txtMobileNumber = " $mobileNumberWithZeroPrefix"
            val mobileNo = a_2.a_3(txtMobileNumber)
            mobileNo.c = ContextCompat.getColor(context, R.color.black)
            mobileNo.d = Typeface.BOLD
            txtOtpBody.p(a_2(mobileNo))

            txtOtpBody.q()

            // otpTimer is shown as given, with no formatting here.
            txtResendCodeTimer.text = uiState.otpTimer

        } else {

            txtOtpBody.text = ""

            txtResendCodeTimer.text = ""
        }

        backBtn.setOnClickListener(NavigateBackClickListener(this.onNavigateBack))
        // The clear listener works directly on otpView, not through uiState.
        btnClear.setOnClickListener(ClearOtpClickListener(otpView))
        otpView.addTextChangedListener(OtpTextWatcher(this.onTextChanged))
        // The listener keeps the uiState from this bind, so it acts on the state as it was when
        // this ran.
        otpView.setOnPinEnteredListener(
            DeactivateOtpPinWatcher(
                uiState,
                onDowngradeAccount,
                otpView,
                onDeleteAccount
            )
        )
        // One click on resend hands both the send and the timer callbacks to the same listener.
        btnResendCode.setOnClickListener(
            DeactivateSendOtpClickListener(
                onSendOtp = this.onDeactivateSendOtp,
                onStartOtpTimer = this.onOtpStartTimer
            )
        )

        // Each piece is added to the view before the next one is started
        txtReminderOtpMessage.r()
        // Each piece ends with a space so the five pieces read as one sentence. Only "3 minutes"
        // and "OTP" are bold.
        val one = a_2.a_3("Kindly wait for at least ")
        one.c = ContextCompat.getColor(context, R.color.blue500)
        txtReminderOtpMessage.p(a_2(one))
        val two = a_2.a_3("3 minutes ")
        two.c = ContextCompat.getColor(context, R.color.blue500)
        two.d = Typeface.BOLD
        txtReminderOtpMessage.p(a_2(two))
        val three = a_2.a_3("for the ")
        three.c = ContextCompat.getColor(context, R.color.blue500)
        txtReminderOtpMessage.p(a_2(three))
        val four = a_2.a_3("OTP ")
        four.c = ContextCompat.getColor(context, R.color.blue500)
        four.d = Typeface.BOLD
        txtReminderOtpMessage.p(a_2(four))
        val five = a_2.a_3(
            "to arrive. Sometimes, there may be delays in receiving it. Thank you for your patience!"
        )
        five.c = ContextCompat.getColor(context, R.color.blue500)
        txtReminderOtpMessage.p(a_2(five))
        txtReminderOtpMessage.q()
    }
}

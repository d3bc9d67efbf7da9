package com.soldedor.egov.ui.kyc.email_otp

import android.content.Context
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.compose.foundation.layout.ColumnScope
import androidx.core.content.ContextCompat
import com.mpt.android.stv.SpannableTextView
import com.mpt.android.stv.a_2
import egov.app.R
import gj.StringFormatter
import app.ui.emailotp.ClearTextAndHideKeyboardListener
import app.ui.emailotp.EditEmailClickListener
import app.ui.emailotp.EmailOtpUiState
import app.ui.emailotp.OtpResendClickListener
import mp.ViewUtils

internal class EmailOtpViewBinder(
    private val onTextInputEditText: (editText: EditText) -> Unit,
    private val uiState: EmailOtpUiState,
    private val thisColumn: ColumnScope,
    private val context: Context,
    private val onHideKeyBoard: () -> Unit,
    private val onOtpStartTimer: () -> Unit,
    private val onOtpReSend: () -> Unit,
    private val onEditEmail: () -> Unit,
    private val onOtpConfirm: () -> Unit,
    private val onTextChanged: (String) -> Unit
) : (View) -> Unit {
    /**
     * Every id must exist in the given layout; a missing one yields null and the first use of it
     * throws.
     */
    override fun invoke(view: View) {
        val textView3 = view.findViewById<TextView>(R.id.textView2)
        val clearTextView = view.findViewById<TextView>(R.id.textView4)
        val editEmailView = view.findViewById<TextView>(R.id.btnEditEmail)
        val emailView = view.findViewById<TextView>(R.id.txtEmail)
        val textInputEditText = view.findViewById<EditText>(R.id.textInputEditText)
        val resendOtpView = view.findViewById<Button>(R.id.appCompatButton0)
        val textView5 = view.findViewById<TextView>(R.id.textView5)
        val guideView = view.findViewById<SpannableTextView>(R.id.spannableTextView0)

        // The caller gets the OTP field before any listener is attached to it.
        onTextInputEditText.invoke(textInputEditText)

        (uiState).profile?.run {
            // The description falls back to "your email" when the profile has no address.
            textView3.text = StringFormatter.format(
                context.resources,
                R.string.kyc_email_otp_description,
                this.emailAddress ?: "your email"
            )
            textView5.text = uiState.otpTimer
            emailView.text = this.emailAddress
        } ?: run {
            // With no profile, the description and timer are blanked but emailView keeps its old
            // text.
            textView3.text = ""
            textView5.text = ""
        }

        // The timer text and the resend button are never visible together.
        textView5.visibility = if (uiState.isShowResendCode) View.GONE else View.VISIBLE
        resendOtpView.visibility = if (uiState.isShowResendCode) View.VISIBLE else View.GONE

        // Apply listeners to UI components.
        clearTextView.setOnClickListener(
            ClearTextAndHideKeyboardListener(textInputEditText, onHideKeyBoard)
        )
        resendOtpView.setOnClickListener(
            OtpResendClickListener(
                textInputEditText,
                onOtpStartTimer,
                onOtpReSend,
                onHideKeyBoard
            )
        )
        editEmailView.setOnClickListener(EditEmailClickListener(onEditEmail))

        // Register OTP TextChanged Listener.
        handler = Handler(Looper.getMainLooper())
        textInputEditText.addTextChangedListener(
            EmailOtpTextWatcher(
                textInputEditText,
                onOtpConfirm,
                onTextChanged,
                onHideKeyBoard
            )
        )
        ViewUtils.setup(textInputEditText)

        // Build the waiting hint from coloured, partly bold slices.
        guideView.r()
        val waitSlice = a_2.a_3("Kindly wait for at least ")
        waitSlice.c = ContextCompat.getColor(context, R.color.blue500)
        guideView.p(a_2(waitSlice))
        val minutesSlice = a_2.a_3("3 minutes ")
        minutesSlice.c = ContextCompat.getColor(context, R.color.blue500)
        // Only the "3 minutes" and "6-digit code" slices are bold; every slice uses blue500.
        minutesSlice.d = Typeface.BOLD
        guideView.p(a_2(minutesSlice))
        val forSlice = a_2.a_3("for the ")
        forSlice.c = ContextCompat.getColor(context, R.color.blue500)
        guideView.p(a_2(forSlice))
        val codeSlice = a_2.a_3("6-digit code ")
        codeSlice.c = ContextCompat.getColor(context, R.color.blue500)
        codeSlice.d = Typeface.BOLD
        guideView.p(a_2(codeSlice))
        val arriveSlice = a_2.a_3(
            "to arrive. Sometimes, there may be delays in receiving it. Thank you for your patience!"
        )
        arriveSlice.c = ContextCompat.getColor(context, R.color.blue500)
        guideView.p(a_2(arriveSlice))
        guideView.q()
    }
}

/*
 * Binds the email-OTP screen each time it is invoked with the inflated layout. It hands the input
 * field to the caller, fills the email, description and timer text from the UI state, switches
 * between the timer and the resend button, and wires the click listeners. It also swaps in a fresh
 * text watcher, replacing any earlier one tracked through the view's tag, so repeated binds on the
 * same view leave a single watcher. That watcher posts a delayed OTP confirm on the shared
 * main-thread handler. Finally, it rebuilds the styled waiting hint.
 */
package com.soldedor.egov.ui.kyc.email_otp

import android.content.Context
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.compose.foundation.layout.ColumnScope
import androidx.core.content.ContextCompat
import com.mpt.android.stv.SpannableTextView
import com.mpt.android.stv.Slice
import egov.app.R
import formatting.getFormattedText
import app.ui.emailotp.ClearTextAndHideKeyboardListener
import app.ui.emailotp.EditEmailClickListener
import app.ui.emailotp.DeactivateUiState as EmailOtpUiState
import app.ui.emailotp.OtpResendClickListener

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
    override fun invoke(view: View) {
        // Each lookup is asserted non-null, so a layout lacking any of these ids throws
        // NullPointerException at bind time.
        val textView3 = view.findViewById<TextView>(R.id.textView2)!!
        val clearTextView = view.findViewById<TextView>(R.id.textView4)!!
        val editEmailView = view.findViewById<TextView>(R.id.btnEditEmail)!!
        val emailView = view.findViewById<TextView>(R.id.txtEmail)!!
        val textInputEditText = view.findViewById<EditText>(R.id.textInputEditText)!!
        val resendOtpView = view.findViewById<Button>(R.id.appCompatButton0)!!
        val textView5 = view.findViewById<TextView>(R.id.textView5)!!
        val guideView = view.findViewById<SpannableTextView>(R.id.spannableTextView0)!!

        onTextInputEditText.invoke(textInputEditText)

        (uiState).profile?.run {
            textView3.text = context.resources.getFormattedText(
                R.string.kyc_email_otp_description,
                this.emailAddress ?: "your email"
            )
            textView5.text = uiState.otpTimer
            emailView.text = this.emailAddress
        } ?: run {
            textView3.text = ""
            textView5.text = ""
        }

        // Exactly one of the timer text and the resend button is visible: with isShowResendCode
        // true the button shows and the timer hides.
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

        // Register OTP TextChanged Listener. The one handler is kept, so a keystroke can still
        // remove the confirm posted before this recomposition.
        handler = handler ?: Handler(Looper.getMainLooper())
        (textInputEditText.getTag(R.id.textInputEditText) as? TextWatcher)?.let {
            // The tag keyed by this id holds the watcher added by the previous bind; removing it
            // first stops one keystroke from firing several watchers.
            textInputEditText.removeTextChangedListener(it)
        }
        val otpWatcher = EmailOtpTextWatcher(
            textInputEditText,
            onOtpConfirm,
            onTextChanged,
            onHideKeyBoard
        )
        // Storing the new watcher under the same tag lets the next bind find and remove it.
        textInputEditText.setTag(R.id.textInputEditText, otpWatcher)
        textInputEditText.addTextChangedListener(otpWatcher)
        textInputEditText.requestFocus()

        // Build the waiting hint from coloured, partly bold slices.
        guideView.reset()
        // All five slices share the blue500 colour, and only the "3 minutes" and "6-digit code"
        // slices are bold; display is called once, after the last slice is added.
        val waitSlice = Slice.Builder("Kindly wait for at least ")
        waitSlice.textColor(ContextCompat.getColor(context, R.color.blue500))
        guideView.addSlice(waitSlice.build())
        val minutesSlice = Slice.Builder("3 minutes ")
        minutesSlice.textColor(ContextCompat.getColor(context, R.color.blue500))
        minutesSlice.style(Typeface.BOLD)
        guideView.addSlice(minutesSlice.build())
        val forSlice = Slice.Builder("for the ")
        forSlice.textColor(ContextCompat.getColor(context, R.color.blue500))
        guideView.addSlice(forSlice.build())
        val codeSlice = Slice.Builder("6-digit code ")
        codeSlice.textColor(ContextCompat.getColor(context, R.color.blue500))
        codeSlice.style(Typeface.BOLD)
        guideView.addSlice(codeSlice.build())
        val arriveSlice = Slice.Builder(
            "to arrive. Sometimes, there may be delays in receiving it. Thank you for your patience!"
        )
        arriveSlice.textColor(ContextCompat.getColor(context, R.color.blue500))
        guideView.addSlice(arriveSlice.build())
        guideView.display()
    }
}

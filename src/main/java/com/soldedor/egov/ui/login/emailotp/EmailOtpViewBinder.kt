/*
 * Binds the inflated email OTP layout to the current LoginEmailOtpUiState and callbacks, and copes
 * with being run again on the same view as state changes. It fills the email and timer text and
 * shows either the countdown or the resend button. It also wires click listeners, swaps in a fresh
 * EmailOtpTextWatcher and rebuilds the styled wait notice. The main-thread handler that the
 * watcher's delayed confirm needs is created here.
 */
package com.soldedor.egov.ui.login.emailotp

import com.mpt.android.stv.Slice

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.foundation.layout.ColumnScope
import com.mpt.android.stv.SpannableTextView
import app.ui.emailotp.ClearTextAndHideKeyboardListener
import app.ui.listeners.OtpResendClickListener
import app.ui.listeners.NavigateBackClickListener
import egov.app.R
import utils.ViewUtils

class EmailOtpViewBinder(
    private val onEmailCode: (EditText) -> Unit,
    private val uiState: LoginEmailOtpUiState,
    private val columnScope: ColumnScope,
    private val context: Context,
    private val onNavigateBack: () -> Unit,
    private val onHideKeyboard: () -> Unit,
    private val onOtpReSend: () -> Unit,
    private val onOtpConfirm: () -> Unit,
    private val onTextChanged: (String) -> Unit
) : (View) -> Unit {

    override fun invoke(view: View) {
        // Each lookup uses !!, so a layout missing any of these ids fails with
        // NullPointerException on the first bind.
        val ibBack = view.findViewById<ImageView>(R.id.imageView0)!!
        val tvDescription = view.findViewById<TextView>(R.id.textView2)!!
        val tvClear = view.findViewById<TextView>(R.id.textView4)!!
        val editText = view.findViewById<EditText>(R.id.textInputEditText0)!!
        val tvTimer = view.findViewById<TextView>(R.id.textView5)!!
        val btnResend = view.findViewById<Button>(R.id.appCompatButton0)!!
        val tvNotEmail = view.findViewById<TextView>(R.id.textView7)!!
        val tvEmail = view.findViewById<TextView>(R.id.textView8)!!
        val tvEdit = view.findViewById<TextView>(R.id.textView9)!!
        val stv = view.findViewById<SpannableTextView>(R.id.spannableTextView0)!!
        // Hands the input field to the caller before any listeners are attached.
        onEmailCode.invoke(editText)
        ibBack.setOnClickListener(NavigateBackClickListener(onNavigateBack))
        // A null email blanks the description, timer and email text instead of leaving values from
        // an earlier bind.
        if (uiState.emailAddress != null) {
            tvDescription.text = view.resources.getString(R.string.register_email_otp_description, uiState.emailAddress)
            tvTimer.text = uiState.otpTimer
            tvEmail.text = uiState.emailAddress
        } else {
            tvDescription.text = ""
            tvTimer.text = ""
            tvEmail.text = ""
        }
        // The two visibilities are always opposite: isShowResendCode = true hides the timer and
        // shows the resend button, and false does the reverse.
        tvTimer.visibility = if (uiState.isShowResendCode) View.GONE else View.VISIBLE
        btnResend.visibility = if (!uiState.isShowResendCode) View.GONE else View.VISIBLE
        tvClear.setOnClickListener(
            ClearTextAndHideKeyboardListener(editText, onHideKeyboard)
        )
        btnResend.setOnClickListener(OtpResendClickListener(editText, onOtpReSend, onHideKeyboard))
        // These three stay hidden on every bind, even though tvEmail's text is set above.
        tvNotEmail.visibility = View.GONE
        tvEmail.visibility = View.GONE
        tvEdit.visibility = View.GONE
        // File-level handler shared with the text watcher's delayed OTP check, kept across
        // recompositions so an edit still cancels a check posted before one
        mainHandler = mainHandler ?: Handler(Looper.getMainLooper())
        val textWatcher = EmailOtpTextWatcher(editText, onOtpConfirm, onTextChanged, onHideKeyboard)
        (editText.getTag(R.id.textInputEditText0) as? TextWatcher)?.let { editText.removeTextChangedListener(it) }
        editText.addTextChangedListener(textWatcher)
        editText.setTag(R.id.textInputEditText0, textWatcher)
        ViewUtils.resetView(editText)
        // Cleared before the slices are added, so a rebind rebuilds the notice instead of
        // appending to it.
        stv.reset()

        // Each d_2.e call adds the previous slice to the view and starts the next one
        val d = Slice.Builder("Kindly wait for at least ")
        d.textColor(context.getColor(R.color.blue500))
        val d2 = Slice.Builder("3 minutes ").also { stv.addSlice(d.build()) }
        d2.textColor(context.getColor(R.color.blue500))
        d2.style(1)
        val d3 = Slice.Builder("for the ").also { stv.addSlice(d2.build()) }
        d3.textColor(context.getColor(R.color.blue500))
        val d4 = Slice.Builder("6-digit code ").also { stv.addSlice(d3.build()) }
        d4.textColor(context.getColor(R.color.blue500))
        d4.style(1)
        val d5 = Slice.Builder("to arrive. Sometimes, there may be delays in receiving it. Thank you for your patience!").also { stv.addSlice(d4.build()) }
        d5.textColor(context.getColor(R.color.blue500))

        // No later builder adds the last slice, so it is added here, and display() then renders
        // the five slices in order.
        stv.addSlice(d5.build())
        stv.display()
    }
}

/*
 * Binds the email OTP registration screen onto an already inflated view. It looks up the widgets,
 * fills the description, timer and email from the UI state, and wires the back, change-email and
 * resend clicks to the supplied callbacks. It then attaches a debounced text watcher to the code
 * field, creating the shared main-thread handler first because the watcher posts its confirmation
 * check through it. Finally it rebuilds a styled instruction message in the spannable text view.
 */
package com.soldedor.egov.ui.register.emailotp

import com.mpt.android.stv.Slice

import android.content.Context
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.mpt.android.stv.SpannableTextView
import egov.app.R
import app.ui.emailotp.ClearTextAndHideKeyboardListener
import app.ui.listeners.OtpResendClickListener
import app.ui.listeners.NavigateBackClickListener
import androidx.core.content.ContextCompat

/**
 * As a View-to-Unit function, each call binds a view using the state and callbacks captured when
 * this binder was built.
 */
internal class EmailOtpViewBinder(
  private val onEmailCode: (EditText) -> Unit,
  private val uiState: RegisterEmailOtpUiState,
  private val context: Context,
  private val onNavigateBack: () -> Unit,
  private val onHideKeyboard: () -> Unit,
  private val onOtpReSend: () -> Unit,
  private val onOtpConfirm: () -> Unit,
  private val onTextChanged: (String) -> Unit
): (View) -> Unit{
  override fun invoke(view: View) {
    val ivBack: ImageView = view.findViewById(R.id.imageView0)!!
    val tvDescription: TextView = view.findViewById(R.id.textView2)!!
    val tvChangeEmail: TextView = view.findViewById(R.id.textView4)!!
    val etOtpCode: EditText = view.findViewById(R.id.textInputEditText0)!!
    val tvTimer: TextView = view.findViewById(R.id.textView5)!!
    val btnResendCode: Button = view.findViewById(R.id.appCompatButton0)!!
    val tvEmailAddress: TextView = view.findViewById(R.id.textView8)!!
    val tvBackLink: TextView = view.findViewById(R.id.textView9)!!
    val stv: SpannableTextView = view.findViewById(R.id.spannableTextView0)!!

    // The caller receives the code field before any listeners are attached to it.
    onEmailCode(etOtpCode)

    ivBack.setOnClickListener(NavigateBackClickListener(onNavigateBack))

    // With a blank email address, the description, timer and email texts are left as they were.
    if (uiState.emailAddress.isNotBlank()) {
      tvDescription.text = view.resources.getString(
        R.string.register_email_otp_description,
        uiState.emailAddress
      )
      tvTimer.text = uiState.otpTimer
      tvEmailAddress.text = uiState.emailAddress
    }

    // Timer and resend button are mutually exclusive: when isShowResendCode is true, only the
    // button shows; otherwise, only the timer shows.
    tvTimer.visibility = if (uiState.isShowResendCode) View.GONE else View.VISIBLE
    btnResendCode.visibility = if (uiState.isShowResendCode) View.VISIBLE else View.GONE

    tvChangeEmail.setOnClickListener(ClearTextAndHideKeyboardListener(etOtpCode, onHideKeyboard))

    btnResendCode.setOnClickListener(OtpResendClickListener(etOtpCode, onOtpReSend, onHideKeyboard))

    tvBackLink.setOnClickListener(NavigateBackClickListener(onNavigateBack))

    // Created before the watcher is attached, so edits from the first keystroke are debounced;
    // the shared handler is kept across binds, so an edit still cancels a check posted before one.
    mainHandler = mainHandler ?: Handler(Looper.getMainLooper())
    val otpWatcher = OtpTextWatcher(
      editText = etOtpCode,
      onOtpConfirm = onOtpConfirm,
      onTextChanged = onTextChanged,
      onHideKeyboard = onHideKeyboard
    )
    (etOtpCode.getTag(R.id.textInputEditText0) as? TextWatcher)?.let { etOtpCode.removeTextChangedListener(it) }
    etOtpCode.addTextChangedListener(otpWatcher)
    // Stores this watcher under the field's id tag so the next bind can find and remove it;
    // without the tag, every bind would stack another watcher and report each edit several times.
    etOtpCode.setTag(R.id.textInputEditText0, otpWatcher)
    etOtpCode.requestFocus()

    // Clearing the old slices keeps a rebind from appending the message a second time.
    stv.reset()
    // Each d_2.e call adds the finished part to the view and starts the next one
    stv.addSlice(Slice.Builder("Kindly wait for at least ").apply {
      textColor(ContextCompat.getColor(context, R.color.blue500))
    }.let { prev ->
      Slice.Builder("3 minutes ").also { stv.addSlice(prev.build()) }
    }.apply {
      textColor(ContextCompat.getColor(context, R.color.blue500))
      // Only "3 minutes" and "6-digit code" are bold; every slice is blue.
      style(Typeface.BOLD)
    }.let { prev ->
      Slice.Builder("for the ").also { stv.addSlice(prev.build()) }
    }.apply {
      textColor(ContextCompat.getColor(context, R.color.blue500))
    }.let { prev ->
      Slice.Builder("6-digit code ").also { stv.addSlice(prev.build()) }
    }.apply {
      textColor(ContextCompat.getColor(context, R.color.blue500))
      style(Typeface.BOLD)
    }.let { prev ->
      Slice.Builder("to arrive. Sometimes, there may be delays in receiving it. " +
        "Thank you for your patience!").also { stv.addSlice(prev.build()) }
    }.apply {
      textColor(ContextCompat.getColor(context, R.color.blue500))
    }.build())
    // The last builder is built inline as the addSlice argument, so display renders all five
    // slices.
    stv.display()
  }

}

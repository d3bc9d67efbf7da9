package com.soldedor.egov.ui.register.emailotp

import android.content.Context
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.d_2
import com.google.android.gms.internal.mlkit_vision_text_common.we
import com.mpt.android.stv.SpannableTextView
import com.mpt.android.stv.a_2
import egov.app.R
import gi.BackLinkClickListener
import gi.ChangeEmailClickListener
import gi.NavigateBackClickListener
import gi.ResendCodeClickListener
import gj.StringFormatter
import mp.ViewUtils
import t3.ColorResources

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
    val ivBack: ImageView = view.findViewById(R.id.imageView0)
    val tvDescription: TextView = view.findViewById(R.id.textView2)
    val tvChangeEmail: TextView = view.findViewById(R.id.textView4)
    val etOtpCode: EditText = view.findViewById(R.id.textInputEditText0)
    val tvTimer: TextView = view.findViewById(R.id.textView5)
    val btnResendCode: Button = view.findViewById(R.id.appCompatButton0)
    val tvEmailAddress: TextView = view.findViewById(R.id.textView8)
    val tvBackLink: TextView = view.findViewById(R.id.textView9)
    val stv: SpannableTextView = view.findViewById(R.id.spannableTextView0)

    // Hands the OTP field to the caller before any listener or watcher is attached.
    onEmailCode(etOtpCode)

    ivBack.setOnClickListener(NavigateBackClickListener(
      onNavigateBack = onNavigateBack
    ))

    // When we.O rejects the address, the description, timer and email text keep whatever the
    // layout defines.
    if (we.O(uiState.emailAddress)) {
      tvDescription.text = StringFormatter.format(
        view.resources,
        R.string.register_email_otp_description,
        uiState.emailAddress
      )
      tvTimer.text = uiState.otpTimer
      tvEmailAddress.text = uiState.emailAddress
    }

    // The timer and the resend button are mutually exclusive, so exactly one is visible.
    tvTimer.visibility = if (uiState.isShowResendCode) View.GONE else View.VISIBLE
    btnResendCode.visibility = if (uiState.isShowResendCode) View.VISIBLE else View.GONE

    tvChangeEmail.setOnClickListener(ChangeEmailClickListener(
      editText = etOtpCode,
      onHideKeyboard = onHideKeyboard
    ))

    btnResendCode.setOnClickListener(ResendCodeClickListener(
      editText = etOtpCode,
      onOtpReSend = onOtpReSend,
      onHideKeyboard = onHideKeyboard
    ))

    tvBackLink.setOnClickListener(BackLinkClickListener(onNavigateBack = onNavigateBack))

    // Created before the watcher is attached, so edits from the first keystroke are debounced;
    // each bind replaces the shared handler.
    mainHandler = Handler(Looper.getMainLooper())
    etOtpCode.addTextChangedListener(OtpTextWatcher(
      editText = etOtpCode,
      onOtpConfirm = onOtpConfirm,
      onTextChanged = onTextChanged,
      onHideKeyboard = onHideKeyboard
    ))
    ViewUtils.showKeyboard(etOtpCode)

    stv.r()
    // Each d_2.e call adds the finished part to the view and starts the next one
    stv.p(a_2(a_2.a_3("Kindly wait for at least ").apply {
      c = ColorResources.getColor(context, R.color.blue500)
    }.let {
      // The apply after each d_2.e styles the segment that call just finished.
      d_2.e(it, stv, "3 minutes ")
    }.apply {
      c = ColorResources.getColor(context, R.color.blue500)
      d = Typeface.BOLD
    }.let {
      d_2.e(it, stv, "for the ")
    }.apply {
      c = ColorResources.getColor(context, R.color.blue500)
    }.let {
      d_2.e(it, stv, "6-digit code ")
    }.apply {
      c = ColorResources.getColor(context, R.color.blue500)
      d = Typeface.BOLD
    }.let {
      d_2.e(it, stv, "to arrive. Sometimes, there may be delays in receiving it. " +
        "Thank you for your patience!")
    }.apply {
      c = ColorResources.getColor(context, R.color.blue500)
    }))
    stv.q()
  }

}

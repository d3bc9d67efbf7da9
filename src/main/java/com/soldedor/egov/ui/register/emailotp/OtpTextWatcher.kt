/*
 * Watches the OTP field, switching its text style between semi-bold and hint as text appears or
 * empties, and reports every change. It also debounces confirmation: each edit cancels the pending
 * check, and afterTextChanged schedules a new one one second later.
 */
package com.soldedor.egov.ui.register.emailotp

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import egov.app.R
import app.ui.emailotp.OtpConfirmRunnable

class OtpTextWatcher(
  private val editText: EditText,
  private val onOtpConfirm: () -> Unit,
  private val onTextChanged: (String) -> Unit,
  private val onHideKeyboard: () -> Unit,
) : TextWatcher {
  override fun beforeTextChanged(text: CharSequence, p1: Int, p2: Int, p3: Int) {
    // Do nothing
  }

  override fun onTextChanged(text: CharSequence, p1: Int, p2: Int, p3: Int) {
    if (text.toString().isNotBlank()) {
      editText.setTextAppearance(R.style.TextAppearance_Body_Semi)
    } else {
      editText.setTextAppearance(R.style.TextAppearance_Body_Hint)
    }
    onTextChanged(text.toString())
    // Because each edit cancels the earlier check, typing six digits quickly leaves only the check
    // posted after the last digit to run.
    pendingRunnable?.let { mainHandler?.removeCallbacks(it) }
  }

  override fun afterTextChanged(text: Editable) {
    val runnable = OtpConfirmRunnable(
        editText,
        onOtpConfirm,
        onTextChanged,
        onHideKeyboard
    )
    pendingRunnable = runnable
    // If mainHandler is still null, nothing is posted and confirmation never runs.
    mainHandler?.postDelayed(runnable, 1000)
  }
}

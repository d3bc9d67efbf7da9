/*
 * Renders each ForgotPinOtpState emitted by the view model onto the OTP activity. It toggles the
 * loading dialog, shows dialogs, a snackbar or timer text, swaps the resend button with the timer,
 * and opens the reset screen with the stored mobile number. ResetTimer clears the PIN and cancels
 * both timers before restarting the countdown.
 */
package com.soldedor.egov.ui.forgotpin

import android.content.Intent
import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.soldedor.egov.ui.resetpin.ResetPinActivity
import com.soldedor.egov.util.extension.showMaterialAlertDialog
import kotlinx.coroutines.flow.FlowCollector

class ForgotPinStateCollector(
	private val activity: ForgotPinOtpActivity
) : FlowCollector<ForgotPinOtpState> {

	override suspend fun emit(value: ForgotPinOtpState) {
		when (value) {
			is ForgotPinOtpState.Loading -> activity.loadingDialog.setLoading(value.isLoading)

			is ForgotPinOtpState.ShowErrorAndClearPin -> {
				// Confirming the dialog clears the PIN so the user can type it again.
				activity.showMaterialAlertDialog(
				    body = value.message,
					positiveCallback = { activity.binding.pinEntry.setText("") }
				)

			}

			is ForgotPinOtpState.ShowTimerText -> {
				activity.binding.txtResendCodeTimer.setText(value.text)
			}

			is ForgotPinOtpState.ShowMessage -> {
				Snackbar.make(activity.binding.root, value.message, Snackbar.LENGTH_LONG).show()
			}

			ForgotPinOtpState.NavigateToResetPin -> {
				Intent(
					activity, ResetPinActivity::class.java
				).apply {
					// The number comes from the activity's mobileNo, which holds the same value
					// given to the view model. The activity is not finished, so going back returns
					// to it.
					putExtra("ResetPinActivity.EXTRA_MOBILE_NO", activity.mobileNo)
					activity.startActivity(this)
				}
			}

			is ForgotPinOtpState.ShowErrorAndFinish -> {
				activity.showMaterialAlertDialog(
				    body = value.message,
					positiveCallback = { activity.finish() }
				)
			}

			is ForgotPinOtpState.ResendVisibility -> {
				// The button and the timer text are never shown together; for example, visible =
				// true shows the button and hides the timer.
				activity.binding.btnResendCode.visibility = if (value.visible) View.VISIBLE else View.GONE
				activity.binding.txtResendCodeTimer.visibility = if (value.visible) View.GONE else View.VISIBLE
			}

			ForgotPinOtpState.ResetTimer -> {
				activity.binding.pinEntry.setText("")
				// Both the job and the timer are cancelled before startTimer, so an earlier
				// countdown is stopped before a new one begins.
				activity.viewModel.job?.cancel()
				activity.viewModel.countDownTimer?.cancel()
				activity.viewModel.startTimer()
			}
		}
	}
}

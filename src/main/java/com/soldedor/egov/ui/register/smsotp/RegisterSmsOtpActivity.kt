/*
 * Collects registration details passed in the launching Intent, loads them into the view model one
 * field at a time, and then calls onScreenStart. The Compose UI renders from the view model's
 * uiState. Effects keyed on single state values drive the loading dialog, a screen restart after a
 * resent OTP, navigation after a confirmed OTP, and error dialogs. Each handled success or error
 * is followed by onResetState.
 */
package com.soldedor.egov.ui.register.smsotp

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import base.BaseActivity
import com.soldedor.egov.data.model.CountryDetail
import com.soldedor.egov.ui.pin.InitialPinActivity
import com.soldedor.egov.ui.theme.AppTheme
import com.soldedor.egov.util.extension.hideKeyboard
import com.soldedor.egov.util.extension.showMaterialAlertDialog

class RegisterSmsOtpActivity : BaseActivity() {

	/**
	 * onCreate reads these keys, so a caller must store its values under these exact strings.
	 */
	companion object {
		private const val EXTRA_FIRST_NAME = "RegisterSmsOtpActivity.EXTRA_FIRST_NAME"
		private const val EXTRA_SUFFIX = "RegisterSmsOtpActivity.EXTRA_SUFFIX"
		private const val EXTRA_MIDDLE_NAME = "RegisterSmsOtpActivity.EXTRA_MIDDLE_NAME"
		private const val EXTRA_LAST_NAME = "RegisterSmsOtpActivity.EXTRA_LAST_NAME"
		private const val EXTRA_EMAIL_ADDRESS = "RegisterSmsOtpActivity.EXTRA_EMAIL_ADDRESS"
		private const val EXTRA_MOBILE_NUMBER = "RegisterSmsOtpActivity.EXTRA_MOBILE_NUMBER"
		private const val EXTRA_COUNTRY_DETAIL = "RegisterSmsOtpActivity.EXTRA_COUNTRY_DETAIL"
	}

	private val viewModel: RegisterSmsOtpViewModel by viewModels()

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		viewModel.apply {
			// Any missing string extra becomes an empty string through orEmpty().
			onFieldChange(Field.FIRST_NAME, intent.getStringExtra(EXTRA_FIRST_NAME).orEmpty())
			onFieldChange(Field.SUFFIX, intent.getStringExtra(EXTRA_SUFFIX).orEmpty())
			onFieldChange(Field.MIDDLE_NAME, intent.getStringExtra(EXTRA_MIDDLE_NAME).orEmpty())
			onFieldChange(Field.LAST_NAME, intent.getStringExtra(EXTRA_LAST_NAME).orEmpty())
			onFieldChange(Field.EMAIL_ADDRESS, intent.getStringExtra(EXTRA_EMAIL_ADDRESS).orEmpty())
			onFieldChange(Field.MOBILE_NUMBER, intent.getStringExtra(EXTRA_MOBILE_NUMBER).orEmpty())
			// The typed getSerializableExtra overload exists only from API 33 (TIRAMISU). On those
			// releases a missing extra falls back to a default CountryDetail().
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				onCountryDetailChange(intent.getSerializableExtra(EXTRA_COUNTRY_DETAIL, CountryDetail::class.java) ?: CountryDetail())
			} else {
				@Suppress("DEPRECATION")
				onCountryDetailChange(intent.getSerializableExtra(EXTRA_COUNTRY_DETAIL) as CountryDetail)
			}
			// onScreenStart is called only after every field and the country detail are set, so it
			// sees the full intent data.
			onScreenStart()
		}
		setContent {
			val uiState = viewModel.uiState.collectAsState()

			// The effect restarts each time isLoading flips and mirrors it onto the loading
			// dialog.
			LaunchedEffect(uiState.value.isLoading) {
				loadingDialog.setLoading(uiState.value.isLoading)
			}

			// A successful resend repeats the screen's start step, then resets the state.
			LaunchedEffect(uiState.value.isSuccessResendOtp) {
				if (uiState.value.isSuccessResendOtp) {
					viewModel.run {
						onScreenStart()
						onResetState()
					}
				}
			}

			LaunchedEffect(uiState.value.isSuccessConfirmOtp) {
				if (uiState.value.isSuccessConfirmOtp) {
					startActivity(Intent(this@RegisterSmsOtpActivity, InitialPinActivity::class.java))
					// finishAffinity closes this activity and the ones below it in the task, so
					// Back cannot return to the registration flow from the PIN screen.
					finishAffinity()
					viewModel.onResetState()
				}
			}

			// Keyed on the message itself, so the dialog is shown once for each distinct non-null
			// value.
			LaunchedEffect(uiState.value.errorMessage) {
				uiState.value.errorMessage?.let { errorMessage ->
					showMaterialAlertDialog(body = errorMessage)
					viewModel.onResetState()
				}
			}

			// The clear action sets OTP_CODE to an empty string through the same onFieldChange
			// path used for typing.
			AppTheme {
				RegisterSmsOtpScreen(
					uiState = uiState.value,
					onFieldChange = viewModel.onFieldChange,
					onBackPress = { hideKeyboard(); finish() },
					onClearOtpCodePress = { hideKeyboard(); viewModel.onFieldChange(Field.OTP_CODE, "") },
					onSendNewOtpPress = { hideKeyboard(); viewModel.onSendOtp() },
					onConfirmPress = { hideKeyboard(); viewModel.onConfirmOtp() },
					onCancelRegisterPress = { hideKeyboard(); finish() }
				)
			}
		}
	}
}

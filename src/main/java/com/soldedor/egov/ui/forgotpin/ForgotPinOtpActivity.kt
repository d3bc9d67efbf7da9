package com.soldedor.egov.ui.forgotpin

import actions.ActionClickListener
import actions.ScreenClickListener
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.biometric.a0_2
import base.BaseActivity
import base.ClickListener
import com.soldedor.egov.ui.theme.ThemeWithDarkMode
import com.google.android.gms.internal.mlkit_vision_common.p0_2
import com.google.android.gms.internal.mlkit_vision_text_common.we
import com.mpt.android.stv.a_2
import app.binding.ActivityForgotOtpBinding
import egov.app.R
import io.configure
import kotlinx.coroutines.launch
import resources.ColorResources

class ForgotPinOtpActivity : BaseActivity() {

	lateinit var binding: ActivityForgotOtpBinding
	val viewModel: ForgotPinOtpViewModel by viewModels()
	var mobileNo: String = ""


	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		window.configure()

		// Initialize View Binding
		binding = ActivityForgotOtpBinding.inflate(layoutInflater)
			.apply {
				// Setting the lifecycle owner lets data-binding expressions observe LiveData from
				// the view model while the activity is active.
				lifecycleOwner = this@ForgotPinOtpActivity
				viewModel = this@ForgotPinOtpActivity.viewModel
			}

		setContent {
			ThemeWithDarkMode {
				ForgotPinOtpContent(binding)
			}
		}

		// A missing extra becomes an empty string, so setMobileNumber never receives null.
		mobileNo = intent.getStringExtra("ForgotPinOtpActivity.EXTRA_MOBILE_NO").orEmpty()
		viewModel.setMobileNumber(mobileNo)
		// The identifier is taken from the country picker's selection at creation time and is not
		// refreshed afterwards.
		viewModel.setIdentifier(countryPickerProvider().getCountryCodePicker().getSelectedCountryCodeWithPlus())

		/* ---------- TextView init ---------- */
		p0_2.g(
			a_2.a_3(getString(R.string.otp_sent_to_will_expire_in_5_mins)).apply {
				c = ColorResources.getColor(this@ForgotPinOtpActivity, R.color.black)
			},
			binding.txtOtpSentTo
		)

		// This reads viewModel.mobileNumber, so it must stay after setMobileNumber above; the
		// number is appended to the same view as the preceding notice.
		p0_2.g(
			a_2.a_3(" ${we.C(viewModel.mobileNumber, countryPickerProvider().getCountryCodePicker().getSelectedCountryCodeWithPlus())}").apply {
				c = ColorResources.getColor(this@ForgotPinOtpActivity, R.color.black)
				d = 1
			},
			binding.txtOtpSentTo
		)
		binding.txtOtpSentTo.q()

		// The delay notice is built from five consecutive segments appended in order; reordering
		// the calls reorders the sentence.
		binding.txtOtpDelayNotice.r()
		p0_2.g(
			a_2.a_3("Kindly wait for at least ").apply {
				c = ColorResources.getColor(this@ForgotPinOtpActivity, R.color.blue500)
			},
			binding.txtOtpDelayNotice
		)
		p0_2.g(
			a_2.a_3("3 minutes ").apply {
				c = ColorResources.getColor(this@ForgotPinOtpActivity, R.color.blue500)
				d = 1
			},
			binding.txtOtpDelayNotice
		)
		p0_2.g(
			a_2.a_3("for the ").apply {
				c = ColorResources.getColor(this@ForgotPinOtpActivity, R.color.blue500)
			},
			binding.txtOtpDelayNotice
		)
		p0_2.g(
			a_2.a_3("OTP ").apply {
				c = ColorResources.getColor(this@ForgotPinOtpActivity, R.color.blue500)
				d = 1
			},
			binding.txtOtpDelayNotice
		)
		p0_2.g(
			a_2.a_3("to arrive. Sometimes, there may be delays in receiving it. Thank you for your patience!").apply {
				c = ColorResources.getColor(this@ForgotPinOtpActivity, R.color.blue500)
			},
			binding.txtOtpDelayNotice
		)
		binding.txtOtpDelayNotice.q()

		binding.pinEntry.setOnPinEnteredListener(OtpPinEnteredListener(this, 0))

		binding.btnBack.setOnClickListener(ClickListener(this, 0))
		binding.btnVerify.setOnClickListener(ActionClickListener(this, 1))
		binding.btnResendCode.setOnClickListener(ScreenClickListener(this, 1))

		/* ---------- Collect state ---------- */
		a0_2.s(this).launch {
			viewModel.state.collect(ForgotPinStateCollector(this@ForgotPinOtpActivity))
		}

		// The OTP is requested only after the listeners and state collection are set up.
		viewModel.requestOtp()
	}

}

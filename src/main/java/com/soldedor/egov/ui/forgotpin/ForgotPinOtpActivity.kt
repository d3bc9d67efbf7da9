/*
 * Drives the OTP step of the forgotten-PIN flow: the screen reads a mobile number from the
 * launching intent, passes it with the session's country code to ForgotPinOtpViewModel, builds two
 * styled text blocks, and wires the PIN entry and three buttons to listener objects. It then
 * starts collecting the view model's state and asks it to request an OTP. ForgotPinStateCollector
 * renders the state changes by reaching back into this activity's binding, viewModel and mobileNo,
 * so those members must stay publicly accessible.
 */
package com.soldedor.egov.ui.forgotpin

import com.soldedor.egov.util.extension.toZeroPrefixed

import com.mpt.android.stv.Slice

import actions.ActionClickListener
import actions.ScreenClickListener
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import base.BaseActivity
import base.ClickListener
import com.soldedor.egov.ui.theme.AppTheme
import app.binding.ActivityForgotOtpBinding
import egov.app.R
import androidx.activity.enableEdgeToEdge
import kotlinx.coroutines.launch
import androidx.core.content.ContextCompat

class ForgotPinOtpActivity : BaseActivity() {

	lateinit var binding: ActivityForgotOtpBinding
	val viewModel: ForgotPinOtpViewModel by viewModels()
	/**
	 * Starts empty and is overwritten in onCreate; the collector forwards it to the reset screen.
	 */
	var mobileNo: String = ""


	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		enableEdgeToEdge()

		// Initialize View Binding
		binding = ActivityForgotOtpBinding.inflate(layoutInflater)
			.apply {
				// Giving the binding a lifecycle owner lets lifecycle-aware expressions in the
				// layout observe data.
				lifecycleOwner = this@ForgotPinOtpActivity
			}

		// The content is shown through Compose via ForgotPinOtpContent; the binding is inflated
		// first because the lines below fill in its views.
		setContent {
			AppTheme {
				ForgotPinOtpContent(binding)
			}
		}

		// A missing extra becomes an empty string through orEmpty, never null.
		mobileNo = intent.getStringExtra("ForgotPinOtpActivity.EXTRA_MOBILE_NO").orEmpty()
		viewModel.mobileNumber = mobileNo
		viewModel.identifier = sessionManager().getCountryDetail().selectedCountryCodeWithPlus

		/* ---------- TextView init ---------- */
		binding.txtOtpSentTo.addSlice(Slice.Builder(getString(R.string.otp_sent_to_will_expire_in_5_mins)).apply {
				textColor(ContextCompat.getColor(this@ForgotPinOtpActivity, R.color.black))
			}.build())

		// The leading space separates the number from the previous slice, and the number is
		// formatted with the same country prefix stored as the identifier.
		binding.txtOtpSentTo.addSlice(Slice.Builder(" ${viewModel.mobileNumber.toZeroPrefixed(sessionManager().getCountryDetail().selectedCountryCodeWithPlus)}").apply {
				textColor(ContextCompat.getColor(this@ForgotPinOtpActivity, R.color.black))
				style(1)
			}.build())
		binding.txtOtpSentTo.display()

		// Reset runs first, so the notice is built only from the five slices added below.
		binding.txtOtpDelayNotice.reset()
		binding.txtOtpDelayNotice.addSlice(Slice.Builder("Kindly wait for at least ").apply {
				textColor(ContextCompat.getColor(this@ForgotPinOtpActivity, R.color.blue500))
			}.build())
		binding.txtOtpDelayNotice.addSlice(Slice.Builder("3 minutes ").apply {
				textColor(ContextCompat.getColor(this@ForgotPinOtpActivity, R.color.blue500))
				style(1)
			}.build())
		binding.txtOtpDelayNotice.addSlice(Slice.Builder("for the ").apply {
				textColor(ContextCompat.getColor(this@ForgotPinOtpActivity, R.color.blue500))
			}.build())
		binding.txtOtpDelayNotice.addSlice(Slice.Builder("OTP ").apply {
				textColor(ContextCompat.getColor(this@ForgotPinOtpActivity, R.color.blue500))
				style(1)
			}.build())
		binding.txtOtpDelayNotice.addSlice(Slice.Builder("to arrive. Sometimes, there may be delays in receiving it. Thank you for your patience!").apply {
				textColor(ContextCompat.getColor(this@ForgotPinOtpActivity, R.color.blue500))
			}.build())
		binding.txtOtpDelayNotice.display()

		binding.pinEntry.setOnPinEnteredListener(ForgotPinPinEntryListener(this, 0))

		binding.btnBack.setOnClickListener(ClickListener(this, 0))
		binding.btnVerify.setOnClickListener(ActionClickListener(this, 1))
		binding.btnResendCode.setOnClickListener(ScreenClickListener(this, 1))

		/* ---------- Collect state ---------- */
		lifecycleScope.launch {
			// lifecycleScope is tied to this activity, so collection stops when the activity is
			// destroyed.
			viewModel.state.collect(ForgotPinStateCollector(this@ForgotPinOtpActivity))
		}

		// The OTP is requested last, after the views, listeners and state collector are in place.
		viewModel.requestOtp()
	}

}

package com.soldedor.egov.ui.otp

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import base.BaseActivity
import colors.ColorResources
import com.soldedor.egov.ui.biometrics.BiometricsActivity
import com.soldedor.egov.ui.dashboard.DashboardClickListener
import com.soldedor.egov.ui.kyc.local.address.ActionClickListener
import com.soldedor.egov.ui.theme.AppTheme
import com.soldedor.egov.util.extension.showMaterialAlertDialog
import com.google.android.gms.internal.mlkit_vision_common.p0_2
import com.google.android.gms.internal.mlkit_vision_text_common.we
import app.binding.OtpBinding
import egov.app.R
import io.StringResources
import kotlinx.coroutines.launch
import listeners.ViewClickListener

class OtpActivity : BaseActivity() {

    lateinit var binding: OtpBinding

    val viewModel: OtpViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        StringResources.styleWindow(window)

        // The binding is inflated before setContent because OtpContent hands its root view to the
        // Compose hierarchy.
        binding = OtpBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@OtpActivity
            // creates the view model before the binding is set up
            this@OtpActivity.viewModel
            resetCountDown()
            listener = Listener()
        }

        // Compose hosts the data-bound layout rather than drawing its own UI, so every later view
        // access goes through binding.
        setContent {
            AppTheme(darkTheme = false) {
                OtpContent(
                    binding = binding,
                )
            }
        }

        // Initializing necessary data
        viewModel.mobileNo = intent.getStringExtra("OtpActivity.EXTRA_MOBILE_NUMBER") ?: ""
        // The prefix is read from the picker's selection at creation time. A missing number extra
        // leaves mobileNo as an empty string.
        viewModel.mobileNoPrefix = countryPicker().picker().selectedCountryCodeWithPlus
        val mobileNo = we.C(
            viewModel.mobileNo,
            countryPicker().picker().selectedCountryCodeWithPlus
        )

        // region styling text
        binding.txtOtpDescription.apply {
            val description = com.mpt.android.stv.a_2
                .a_3(getString(R.string.otp_sent_to_will_expire_in_5_mins))
                .also { it.c = ColorResources.getColor(this@OtpActivity, R.color.black) }
            p0_2.g(description, this)

            val descriptionBold = com.mpt.android.stv.a_2
                .a_3(" $mobileNo")
                .also {
                    it.c = ColorResources.getColor(this@OtpActivity, R.color.black)
                    it.d = Typeface.BOLD
                }
            p0_2.g(descriptionBold, this)
            q()
        }

        // Shows the same prefixed number that is appended in bold to the description above.
        binding.txtMobileNumber.text = mobileNo

        binding.txtOtpWaitNotice.apply {
            r()
            val desc = com.mpt.android.stv.a_2
                .a_3("Kindly wait for at least ")
                .also {
                    it.c = ColorResources.getColor(this@OtpActivity, R.color.blue500)
                }
            p0_2.g(desc, this)

            val descBold = com.mpt.android.stv.a_2
                .a_3("3 minutes ")
                .also {
                    it.c = ColorResources.getColor(this@OtpActivity, R.color.blue500)
                    it.d = Typeface.BOLD
                }
            p0_2.g(descBold, this)

            val desc2 = com.mpt.android.stv.a_2
                .a_3("for the ")
                .also {
                    it.c = ColorResources.getColor(this@OtpActivity, R.color.blue500)
                }
            p0_2.g(desc2, this)

            val descBold2 = com.mpt.android.stv.a_2
                .a_3("OTP ")
                .also {
                    it.c = ColorResources.getColor(this@OtpActivity, R.color.blue500)
                    it.d = Typeface.BOLD
                }
            p0_2.g(descBold2, this)

            val desc3 = com.mpt.android.stv.a_2.a_3("to arrive. Sometimes, there may be delays in receiving it. Thank you for your patience!")
                .also { it.c = ColorResources.getColor(this@OtpActivity, R.color.blue500) }
            p0_2.g(desc3, this)
            q()
        }

        binding.txtLoginViaEmail.apply {
            r()

            val description = com.mpt.android.stv.a_2
                .a_3("No SMS OTP received? ")
                .also { it.c = ColorResources.getColor(this@OtpActivity, R.color.gray2) }
            p0_2.g(description, this)

            val descriptionUnderlineBold = com.mpt.android.stv.a_2
                .a_3("Login via email ")
                .also {
                    it.c = ColorResources.getColor(this@OtpActivity, R.color.base)
                    it.d = Typeface.BOLD
                    it.e = true
                }
            p0_2.g(descriptionUnderlineBold, this)
            q()
        }
        // endregion

        // region states observers
        lifecycleScope.launch {
            // Collection runs in lifecycleScope, so it continues until the activity is destroyed,
            // not only while the screen is visible.
            viewModel.state.collect {
                when (it) {
                    is OtpState.Idle -> {
                        // Idle moves on to biometrics and forwards the raw number extra, not the
                        // prefixed display value.
                        val nextIntent = Intent(this@OtpActivity, BiometricsActivity::class.java)
                        nextIntent.putExtra(
                            "BiometricsActivity.EXTRA_MOBILE_NUMBER",
                            intent.getStringExtra("OtpActivity.EXTRA_MOBILE_NUMBER")
                        )
                        // The email extra is always empty when coming from this screen.
                        nextIntent.putExtra("BiometricsActivity.EXTRA_EMAIL_ADDRESS", "")
                        nextIntent.putExtra(
                            "BiometricsActivity.EXTRA_HAS_NO_PIN",
                            intent.getBooleanExtra("OtpActivity.EXTRA_HAS_NO_PIN", false)
                        )
                        startActivity(nextIntent)
                        // Finishing removes this screen from the back stack, so pressing back does
                        // not return to OTP entry.
                        finish()
                    }
                    is OtpState.Finished -> {
                        // When the countdown finishes, the entered pin is cleared and the timer
                        // restarts.
                        binding.otpInput.setText("")
                        viewModel.startTimer()
                    }
                    is OtpState.ShowResendCode -> {
                        // The resend button and the timer text are never visible at the same time.
                        binding.btnResendCode.isVisible = it.isShow
                        binding.txtResendCodeTimer.isVisible = !it.isShow
                    }
                    is OtpState.FetchOtpTimer -> {
                        binding.txtResendCodeTimer.text = it.data
                    }
                    is OtpState.Error -> {
                        // Confirming the error dialog clears the pin so it can be typed again.
                        showMaterialAlertDialog(
                            activity = this@OtpActivity,
                            description = it.message,
                            positiveButtonCallback = { binding.otpInput.setText("") },
                        )
                    }
                    is OtpState.HasLoading -> {
                        // The loader follows isLoading in both directions.
                        loader().show(it.isLoading)
                    }
                    else -> {}
                }
            }
        }
        // endregion

        binding.otpInput.setOnPinEnteredListener(OtpActivityHandler(this))

        binding.btnPrimary.setOnClickListener(ViewClickListener(this, 1))

        binding.btnSecondary.setOnClickListener(DashboardClickListener(this, 3))

        binding.txtLoginViaEmail.setOnClickListener(ActionClickListener(this, 1))

        // Starts the first countdown. Later countdowns start from the Finished state.
        viewModel.startTimer()
    }

    /**
     * Attached to the layout through binding.listener. Resending goes through the view model.
     */
    inner class Listener {
        fun onResendClick(view: View) {
            viewModel.resendOtp()
        }
    }
}

@Composable
fun OtpContent(
    binding: OtpBinding? = null,
) {
    AndroidView(factory = OtpContentViewFactory(binding))
}

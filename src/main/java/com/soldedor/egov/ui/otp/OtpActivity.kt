/*
 * Runs the one-time-code entry screen. onCreate inflates the data-binding layout and hosts its
 * root inside Compose through OtpContent. It then styles the text views with slices that include
 * the mobile number and collects viewModel.state. The Idle state hands the mobile number and the
 * no-PIN flag to BiometricsActivity and closes this screen. The Finished state clears the input
 * and restarts the timer. The other states switch the countdown views, show an error dialog or set
 * the loading dialog. The view model's number fields are set before the click listeners are
 * attached, and the first startTimer call comes last.
 */
package com.soldedor.egov.ui.otp

import com.soldedor.egov.util.extension.toZeroPrefixed

import com.mpt.android.stv.Slice

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import base.BaseActivity
import androidx.core.content.ContextCompat
import com.soldedor.egov.ui.biometrics.BiometricsActivity
import com.soldedor.egov.ui.dashboard.DashboardClickListener
import com.soldedor.egov.ui.kyc.local.address.ActionClickListener
import com.soldedor.egov.ui.theme.AppTheme
import com.soldedor.egov.util.extension.showMaterialAlertDialog
import app.binding.OtpBinding
import egov.app.R
import androidx.activity.enableEdgeToEdge
import kotlinx.coroutines.launch
import listeners.ViewClickListener

class OtpActivity : BaseActivity() {

    lateinit var binding: OtpBinding

    val viewModel: OtpViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()

        // Setting lifecycleOwner lets the layout's bound values follow this activity's lifecycle.
        binding = OtpBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@OtpActivity
            // creates the view model before the binding is set up
            this@OtpActivity.viewModel
            resetCountDown()
            // The layout's listener variable gets an inner Listener, so its action click reaches
            // viewModel.resendOtp.
            listener = Listener()
        }

        // Compose hosts this same binding's root, so the views styled below are the ones on
        // screen.
        setContent {
            AppTheme {
                OtpContent(
                    binding = binding,
                )
            }
        }

        // Initializing necessary data
        viewModel.mobileNo = intent.getStringExtra("OtpActivity.EXTRA_MOBILE_NUMBER") ?: ""
        viewModel.mobileNoPrefix = sessionManager().getCountryDetail().selectedCountryCodeWithPlus
        // A missing extra leaves mobileNo empty. The displayed number is built from the selected
        // country code, which is read again from the session.
        val mobileNo = viewModel.mobileNo.toZeroPrefixed(sessionManager().getCountryDetail().selectedCountryCodeWithPlus)

        // region styling text
        binding.extraTextA.apply {
            // The expiry sentence is black, then the number follows in bold with a leading space
            // so it does not run into the sentence. display() renders the slices collected so far.
            val description = Slice.Builder(getString(R.string.otp_sent_to_will_expire_in_5_mins))
                .also { it.textColor(ContextCompat.getColor(this@OtpActivity, R.color.black)) }
            this.addSlice(description.build())

            val descriptionBold = Slice.Builder(" $mobileNo")
                .also {
                    it.textColor(ContextCompat.getColor(this@OtpActivity, R.color.black))
                    it.style(Typeface.BOLD)
                }
            this.addSlice(descriptionBold.build())
            display()
        }

        binding.titleText.text = mobileNo

        binding.extraTextB.apply {
            // reset clears any earlier slices. The five blue segments are then added, with only "3
            // minutes" and "OTP" in bold.
            reset()
            val desc = Slice.Builder("Kindly wait for at least ")
                .also {
                    it.textColor(ContextCompat.getColor(this@OtpActivity, R.color.blue500))
                }
            this.addSlice(desc.build())

            val descBold = Slice.Builder("3 minutes ")
                .also {
                    it.textColor(ContextCompat.getColor(this@OtpActivity, R.color.blue500))
                    it.style(Typeface.BOLD)
                }
            this.addSlice(descBold.build())

            val desc2 = Slice.Builder("for the ")
                .also {
                    it.textColor(ContextCompat.getColor(this@OtpActivity, R.color.blue500))
                }
            this.addSlice(desc2.build())

            val descBold2 = Slice.Builder("OTP ")
                .also {
                    it.textColor(ContextCompat.getColor(this@OtpActivity, R.color.blue500))
                    it.style(Typeface.BOLD)
                }
            this.addSlice(descBold2.build())

            val desc3 = Slice.Builder("to arrive. Sometimes, there may be delays in receiving it. Thank you for your patience!")
                .also { it.textColor(ContextCompat.getColor(this@OtpActivity, R.color.blue500)) }
            this.addSlice(desc3.build())
            display()
        }

        binding.messageText.apply {
            reset()

            // This builds a gray prompt followed by a bold, underlined segment. Clicks on the
            // whole view are handled by the ActionClickListener attached below.
            val description = Slice.Builder("No SMS OTP received? ")
                .also { it.textColor(ContextCompat.getColor(this@OtpActivity, R.color.gray2)) }
            this.addSlice(description.build())

            val descriptionUnderlineBold = Slice.Builder("Login via email ")
                .also {
                    it.textColor(ContextCompat.getColor(this@OtpActivity, R.color.base))
                    it.style(Typeface.BOLD)
                    it.underline()
                }
            this.addSlice(descriptionUnderlineBold.build())
            display()
        }
        // endregion

        // region states observers
        lifecycleScope.launch {
            // The collector lives in lifecycleScope and handles each emitted state in turn. States
            // not listed fall to the empty else branch.
            viewModel.state.collect {
                when (it) {
                    is OtpState.Idle -> {
                        // The raw mobile number extra is forwarded, not the zero-prefixed display
                        // form. The email is passed as an empty string, and the no-PIN flag
                        // defaults to false.
                        val nextIntent = Intent(this@OtpActivity, BiometricsActivity::class.java)
                        nextIntent.putExtra(
                            "BiometricsActivity.EXTRA_MOBILE_NUMBER",
                            intent.getStringExtra("OtpActivity.EXTRA_MOBILE_NUMBER")
                        )
                        nextIntent.putExtra("BiometricsActivity.EXTRA_EMAIL_ADDRESS", "")
                        nextIntent.putExtra(
                            "BiometricsActivity.EXTRA_HAS_NO_PIN",
                            intent.getBooleanExtra("OtpActivity.EXTRA_HAS_NO_PIN", false)
                        )
                        startActivity(nextIntent)
                        // finish removes this screen, so going back from the biometrics screen
                        // does not return here.
                        finish()
                    }
                    is OtpState.Finished -> {
                        binding.otpInput.setText("")
                        viewModel.startTimer()
                    }
                    is OtpState.ShowResendCode -> {
                        // With isShow true, secondCountText is shown and extraTextC hidden; with
                        // false the reverse, so exactly one of the two is visible.
                        binding.secondCountText.isVisible = it.isShow
                        binding.extraTextC.isVisible = !it.isShow
                    }
                    is OtpState.FetchOtpTimer -> {
                        binding.extraTextC.text = it.data
                    }
                    is OtpState.Error -> {
                        // Confirming the error dialog clears the entered code so it can be typed
                        // again.
                        showMaterialAlertDialog(
                            body = it.message,
                            positiveCallback = { binding.otpInput.setText("") },
                        )
                    }
                    is OtpState.HasLoading -> {
                        loadingDialog.setLoading(it.isLoading)
                    }
                    else -> {}
                }
            }
        }
        // endregion

        binding.otpInput.setOnPinEnteredListener(OtpActivityHandler(this))

        // Resend, first-count and email-login clicks are delegated to listener objects, each built
        // with this activity and an integer.
        binding.resendButton.setOnClickListener(ViewClickListener(this, 1))

        binding.firstCountText.setOnClickListener(DashboardClickListener(this, 3))

        binding.messageText.setOnClickListener(ActionClickListener(this, 1))

        // The first countdown starts only after the views are styled and the state collector has
        // been launched.
        viewModel.startTimer()
    }

    /**
     * Handler bound into the layout. It exposes the outer activity, and onActionClick ignores the
     * clicked view and requests a new code.
     */
    inner class Listener {
        val otpActivity get() = this@OtpActivity

        fun onActionClick(view: View) {
            viewModel.resendOtp()
        }
    }
}

/**
 * Fills the whole screen with the view produced by OtpContentViewFactory. With the default null
 * binding, a freshly inflated layout is shown instead.
 */
@Composable
fun OtpContent(
    binding: OtpBinding? = null,
) {
    AndroidView(factory = OtpContentViewFactory(binding), modifier = Modifier.fillMaxSize())
}

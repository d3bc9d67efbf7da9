/*
 * Handles a finished PIN entry on one of two screens, chosen by step. Step 0 treats the text as an
 * OTP and sends a confirm request through the forgot-PIN activity's view model. Any other step
 * checks the PIN against three invalid patterns on InitialPinActivity, then warns the user and
 * clears the field on a match. The activity passed in must match the step, because each branch
 * casts it directly and throws ClassCastException otherwise.
 */
package com.soldedor.egov.ui.forgotpin

import androidx.lifecycle.viewModelScope
import com.alimuzaffar.lib.pin.PinEntryEditText
import com.soldedor.egov.data.model.forgotpin.request.ForgotPinMobileNumberConfirmOtpForm
import com.soldedor.egov.ui.pin.InitialPinActivity
import base.BaseActivity
import com.soldedor.egov.util.extension.hideKeyboard
import com.soldedor.egov.util.extension.showMaterialAlertDialog
import egov.app.R
import kotlinx.coroutines.launch

class ForgotPinPinEntryListener(
    private val ctx: BaseActivity,
    private val step: Int,
) : PinEntryEditText.OnPinEnteredListener {
    override fun onPinEntered(str: CharSequence) {
        when (step) {
            0 -> {
                with((ctx as ForgotPinOtpActivity)) {
                    // Entries of any other length are ignored; only exactly six characters go on
                    // to confirmation.
                    if (str.length == 6) {
                        hideKeyboard()
                        viewModel.apply {
                            val confirmRequest =
                                ForgotPinMobileNumberConfirmOtpForm(
                                    mobile =
                                        mobileNumber,
                                    email = "",
                                    otp = str.toString(),
                                    mobilePrefix = identifier,
                                )
                            // Launching in viewModelScope ties the confirm call to the view
                            // model's lifetime rather than the listener's, and the call is
                            // cancelled when the view model is cleared.
                            viewModelScope.launch { confirmOtp(confirmRequest) }
                        }
                    }
                }
            }

            else -> {
                with(ctx as InitialPinActivity) {
                    if (str.length == 6) {
                        // The partial pattern is tested with contains, so it rejects a match
                        // anywhere in the PIN, while the other two must match the whole
                        // six-character string.
                        if (str.toString().contains(partialInvalidPinPattern.toRegex()) ||
                            str.toString().matches(fullInvalidPinPattern.toRegex()) ||
                            str.toString().matches(alternateInvalidPinPattern.toRegex())
                        ) {
                            showMaterialAlertDialog(
                                body = getString(R.string.invalid_pin_combinations),
                            )
                            binding.pinEntry.setText("")
                        }
                        // The keyboard is hidden for accepted and rejected PINs alike.
                        hideKeyboard()
                    }
                }
            }
        }
    }
}

/*
 * Routes clicks from several screens through one listener: the id fixed at construction picks a
 * branch, and host is cast to the screen type that branch expects. A mismatched host and id is not
 * caught when the listener is built and fails with ClassCastException only when the view is
 * clicked. Ids 0 to 5 each have their own branch, and any other id treats host as the camera
 * fragment.
 */
package actions

import app.kyc.KycToCountriesAction
import androidx.navigation.fragment.findNavController

import android.content.Intent
import android.view.View

import dimension.DimensionUtils

import com.soldedor.egov.ui.comingsoon.ComingSoonFragment
import com.soldedor.egov.ui.forgotpin.ForgotPinOtpActivity
import com.soldedor.egov.ui.kyc.foreign_address.KycIntAddressFragment
import com.soldedor.egov.ui.kyc.local.details.KycProfileDetailsFragment
import com.soldedor.egov.ui.onboarding.OnboardingActivity
import com.soldedor.egov.ui.pin.InitialPinActivity
import com.soldedor.egov.ui.register.RegisterActivity
import com.soldedor.egov.util.extension.hideKeyboard
import com.jaltavik.livenesscamerax.presentation.fragment.CameraXFragment

import egov.app.R

internal class ActionClickListener(private val host: Any, val id: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (id) {
            0 -> (host as ComingSoonFragment).findNavController().navigateUp()
            1 -> with(host as ForgotPinOtpActivity) {
                hideKeyboard()
                // Empties the OTP entry field after the keyboard has been hidden.
                binding.pinEntry.setText("")
            }
            2 -> (host as KycIntAddressFragment).findNavController().navigate(
                KycToCountriesAction(true, true)
            )
            3 -> with(host as KycProfileDetailsFragment) {
                // Caps the dropdown height when the suffix list is long
                if (this.resources.getStringArray(R.array.suffix).size > 7) binding.dropdownInput.setDropDownHeight(
                    DimensionUtils.dpToPx(330f, resources)
                )
                // Shows the suffix dropdown whether or not the height cap above was applied, so
                // seven or fewer suffixes keep the default height.
                this@with.binding.dropdownInput.showDropDown()
            }
            4 -> with(host as OnboardingActivity) {
                startActivity(Intent(this@with, RegisterActivity::class.java))
            }
            5 -> with(host as InitialPinActivity) {
                this@with.binding.pinEntry.setText("")
            }
            else -> with(host as CameraXFragment) {
                // Any id outside 0 to 5 lands here, so such ids require a CameraXFragment host.
                requireActivity().onBackPressed()
            }
        }
    }
}

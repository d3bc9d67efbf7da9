/*
 * One click listener shared by several screens: selector picks the branch, and target is cast to
 * the screen or callback that branch expects. Branches open personal information from the profile,
 * navigate up, go forward from the KYC failure screen with true, dismiss a settings dialog, run a
 * callback, or hand the click to ImageProcessingFragment.o.
 */
package listeners

import android.view.View

import com.soldedor.egov.data.model.ProfileStatus
import com.soldedor.egov.ui.drawer.ProfileFragment
import com.soldedor.egov.ui.kyc.id.passport.KycIntroIdUploadFragment
import com.soldedor.egov.ui.kyc.local.selfie.failed.KycFailedFragment
import com.soldedor.egov.ui.settings.SettingsFragment
import com.zynksoftware.documentscanner.ui.imageprocessing.ImageProcessingFragment

import egov.app.R

import androidx.navigation.fragment.findNavController

import kycfailed.KycFailedDirection

class ActionClickListener(
    val target: Any,
    val selector: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // A target of the wrong type for its selector throws ClassCastException; any selector
        // outside 0 to 4, negatives included, reaches the last branch.
        when (selector) {
            0 -> {
                val fragment = target as ProfileFragment
                val TAG = ProfileFragment.DEFAULT_STATE
                val profile = fragment.profile ?: return
                // Only a fully set-up and verified profile may open the personal information screen
                if ((!profile.isBasicAccount
                            || profile.status != ProfileStatus.NEWLY_CREATED
                            && profile.status != ProfileStatus.REJECTED)
                    && (!profile.isLocalMobileNo || profile.hasMobileVerified())
                    && profile.hasEmailVerified()
                ) {
                    // Example: a basic account still NEWLY_CREATED is blocked even with both
                    // contacts verified, while a non-basic account with a local number needs
                    // mobile and email verified.
                    fragment.findNavController().navigate(
                        R.id.action_nav_home_to_personalInformationFragment
                    )
                }
            }
            1 -> {
                val fragment = target as KycIntroIdUploadFragment
                val TAG = KycIntroIdUploadFragment.DEFAULT_STATE
                fragment.findNavController().navigateUp()
            }
            2 -> {
                val fragment = target as KycFailedFragment
                val TAG = KycFailedFragment.DEFAULT_STATE
                fragment
                    .findNavController()
                    .navigate(KycFailedDirection(true))
            }
            3 -> {
                val fragment = target as SettingsFragment
                val TAG = SettingsFragment.DEFAULT_STATE
                // Does nothing when no dialog is held.
                fragment.actionDialog?.dismiss()
            }
            4 -> {
                // A target that is not a zero-argument function throws ClassCastException here.
                val onDismiss = (target as (() -> Unit))
                onDismiss.invoke()
            }
            else -> ImageProcessingFragment.o(target as ImageProcessingFragment, view)
        }
    }
}

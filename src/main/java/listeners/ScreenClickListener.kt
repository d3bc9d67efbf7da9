/*
 * Routes a click to one of several screen actions chosen by selector, casting target to the screen
 * that branch expects. Branches open profile editing, start ID upload, clear the OTP field, run
 * the valid-IDs action, navigate up, handle a settings click, or forward to
 * ImageProcessingFragment.n for any other selector.
 */
package listeners

import android.view.View

import com.soldedor.egov.ui.drawer.ProfileFragment
import com.soldedor.egov.ui.kyc.id.passport.KycIntroIdUploadFragment
import com.soldedor.egov.ui.dorvevan.DorveVanActivity
import com.soldedor.egov.ui.mineria.id.MineriaValidIdsFragment
import com.soldedor.egov.ui.services.nga.NGAServiceFragment
import com.soldedor.egov.ui.settings.SettingsFragment
import com.zynksoftware.documentscanner.ui.imageprocessing.ImageProcessingFragment

import egov.app.R

import androidx.navigation.fragment.findNavController

class ScreenClickListener(
    val target: Any,
    val selector: Int
) : View.OnClickListener {

    /**
     * A target of the wrong type for its selector throws ClassCastException.
     */
    override fun onClick(view: View) {
        when (selector) {
            0 -> {
                val fragment = target as ProfileFragment
                val TAG = ProfileFragment.DEFAULT_STATE
                // With null arguments and options, the action uses only what the navigation graph
                // defines.
                fragment.findNavController().navigate(
                    R.id.action_profileFragment_to_editProfileFragment, null, null
                )
            }
            1 -> KycIntroIdUploadFragment.onUploadClick(target as KycIntroIdUploadFragment)
            2 -> {
                val fragment = (target as DorveVanActivity)
                val index = DorveVanActivity.DEFAULT_INDEX
                // Empties the OTP input field; no other state is reset here.
                fragment.binding.otpField.setText("")
            }
            3 -> {
                val fragment = (target as MineriaValidIdsFragment)
                val state = MineriaValidIdsFragment.DEFAULT_STATE
                fragment.onValidIdsAction()
            }
            4 -> {
                val fragment = target as NGAServiceFragment
                val i = NGAServiceFragment.DEFAULT_STATE
                fragment.findNavController()
                    .navigateUp()
            }
            5 -> {
                val fragment = (target as SettingsFragment)
                SettingsFragment.onSettingsClick(fragment)
            }
            else -> ImageProcessingFragment.n(target as ImageProcessingFragment, view)
        }
    }
}

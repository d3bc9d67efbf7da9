/*
 * Dispatches view clicks to screen-specific actions chosen by an integer code. The caller must
 * pair each code with a target of the matching type, because onClick casts target unchecked and a
 * mismatch throws ClassCastException.
 */
package app.ui.click

import android.app.Activity
import android.content.Intent
import android.view.View
import com.soldedor.egov.ui.kyc.local.address.KycAddressFragment
import com.soldedor.egov.ui.kyc.local.selfie.KycLiveSelfieFragment
import com.soldedor.egov.ui.settings.SettingsFragment
import com.soldedor.egov.ui.splash.SplashActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import kyc.KycDialog
import navigation.FragmentNavigation

// Click listener shared by several screens; type selects which action runs.
class MultiClickListener(
    val target: Any,
    val type: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val dialog = target as BottomSheetDialog
                dialog.dismiss()
            }
            1 -> {
                val fragment = target as KycAddressFragment
                // Opens the KYC dialog through the fragment's nav controller, passing true for
                // both arguments.
                FragmentNavigation.navController(fragment).navigate(KycDialog(true, true))
            }
            2 -> {
                val fragment = target as KycLiveSelfieFragment
                fragment.handleSelfieClick(fragment.binding)
            }
            3 -> {
                SettingsFragment.handleClick(target as SettingsFragment)
            }
            else -> {
                val activity = target as Activity
                activity.startActivity(Intent(activity, SplashActivity::class.java))
                activity.finishAffinity()
            }
        }
    }
}

/*
 * Routes a view click to one of several fragment-specific behaviours, chosen by the integer action
 * given at construction. Each branch casts the source fragment to the type that action expects, so
 * a mismatched pair throws ClassCastException only when the view is clicked.
 */
package app.ui.kyc

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.ui.address.NavigationEvent
import com.soldedor.egov.ui.dashboard.SuperDashboardActivity
import com.soldedor.egov.ui.kyc.local.selfie.success.KycSuccessFragment
import com.soldedor.egov.ui.profile.edit.address.foreigner.ProfileForeignEditAddressFragment
import com.zynksoftware.documentscanner.ui.camerascreen.CameraScreenFragment

class FragmentClickListener(
    private val source: Fragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Any action other than 0 or 1 falls through to the camera screen's static handler, which
        // receives both the fragment and the clicked view.
        when (action) {
            // Action 0 opens the dashboard activity from the KYC success screen and then calls
            // finishAffinity on the hosting activity. Each step is skipped if the fragment is
            // detached and its activity is null.
            0 -> {
                val fragment = source as KycSuccessFragment
                val activity = fragment.activity
                if (activity != null) {
                    val intent = Intent(activity, SuperDashboardActivity::class.java)
                    activity.startActivity(intent)
                }
                val activity2 = fragment.activity
                if (activity2 != null) {
                    activity2.finishAffinity()
                }
            }
            // Action 1 navigates from the foreign address edit screen with a NavigationEvent built
            // with both flags set to true.
            1 -> {
                val fragment = source as ProfileForeignEditAddressFragment
                fragment.findNavController().navigate(NavigationEvent(true, true))
            }
            else -> CameraScreenFragment.m(source as CameraScreenFragment, v)
        }
    }
}

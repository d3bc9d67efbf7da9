/*
 * Dispatches clicks by selector: 0 opens the loaded profile, 1 dismisses the settings dialog, 2
 * asks WebViewActivity to confirm leaving, and any other value goes to ImageProcessingFragment.l,
 * with target cast to what each branch expects.
 */
package listeners

import android.view.View

import com.soldedor.egov.ui.drawer.ProfileFragment
import com.soldedor.egov.ui.settings.SettingsFragment
import com.soldedor.egov.ui.webview.WebViewActivity
import com.zynksoftware.documentscanner.ui.imageprocessing.ImageProcessingFragment

class FragmentClickListener(
    val target: Any,
    val selector: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (selector) {
            0 -> {
                val fragment = target as ProfileFragment
                val TAG = ProfileFragment.DEFAULT_STATE
                // Skipped when no profile is loaded, since the safe call runs apply only on a
                // non-null value.
                fragment.profile
                    ?.apply { fragment.openProfile(this) }
            }
            1 -> {
                val fragment = target as SettingsFragment
                val TAG = SettingsFragment.DEFAULT_STATE
                fragment.settingsDialog?.dismiss()
            }
            2 -> WebViewActivity.showLeaveConfirmation(target as WebViewActivity)
            else -> ImageProcessingFragment.l(target as ImageProcessingFragment, view)
        }
    }
}

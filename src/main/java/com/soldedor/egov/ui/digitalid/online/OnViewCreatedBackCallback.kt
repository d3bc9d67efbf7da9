/*
 * Moves the bottom navigation back to the home tab on the current activity, which must be a
 * SuperDashboardActivity.
 */
package com.soldedor.egov.ui.digitalid.online

import androidx.activity.OnBackPressedCallback
import com.soldedor.egov.DictApplication
import com.soldedor.egov.ui.dashboard.SuperDashboardActivity
import egov.app.R

object OnViewCreatedBackCallback : (OnBackPressedCallback) -> Unit {

    /**
     * The callback argument is unused; group 0 is made checkable with exclusive selection before
     * nav_home is selected.
     */
    override fun invoke(callback: OnBackPressedCallback) {
        (DictApplication.currentActivity() as SuperDashboardActivity).bottomNavigation().let { nav -> nav
            .menu
            .setGroupCheckable(0, true, true)
            (DictApplication.currentActivity() as SuperDashboardActivity).bottomNavigation().selectedItemId =
                R.id.nav_home
        }
    }
}

package com.soldedor.egov.ui.digitalid.online

import androidx.activity.OnBackPressedCallback
import app.prefs.CodecUtil
import egov.app.R

object OnViewCreatedBackCallback : (OnBackPressedCallback) -> Unit {

    override fun invoke(callback: OnBackPressedCallback) {
        // Group 0 is made checkable and exclusive before home is selected.
        CodecUtil.requireSuperDashboardActivity().bottomNavigation().let { nav -> nav
            .menu
            .setGroupCheckable(0, true, true)
            CodecUtil.requireSuperDashboardActivity().bottomNavigation().selectedItemId =
                R.id.nav_home
        }
    }
}

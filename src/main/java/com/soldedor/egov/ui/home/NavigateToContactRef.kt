package com.soldedor.egov.ui.home

import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.TextUtilsHelper
import egov.app.R

private fun HomeFragment.navigateToContactRef() {
    // The action starts from the home destination, so this expects home to be current.
    TextUtilsHelper.navigate(
        R.id.action_nav_home_to_contactFragment,
        findNavController()
    )
}

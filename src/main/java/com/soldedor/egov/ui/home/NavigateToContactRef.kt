/*
 * Navigates from home to the contact screen through its navigation action.
 */
package com.soldedor.egov.ui.home

import androidx.navigation.fragment.findNavController
import egov.app.R

internal fun HomeFragment.navigateToContactRef() {
    findNavController().navigate(R.id.action_nav_home_to_contactFragment)
}

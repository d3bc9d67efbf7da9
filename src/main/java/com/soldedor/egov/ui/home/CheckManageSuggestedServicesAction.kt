/*
 * Builds a callback that opens the screen reached by action_nav_home_to_selteVioFragment once the
 * profile passes the account-level, mobile and email checks, which are tried in that order. The
 * first check that fails decides the action. Before navigating, it clears the stored
 * "suggested_service" result and listener so nothing from an earlier visit is delivered;
 * HomeFragment.onResume registers that listener again.
 */
package com.soldedor.egov.ui.home

import androidx.fragment.app.clearFragmentResult
import androidx.fragment.app.clearFragmentResultListener
import androidx.navigation.fragment.findNavController
import com.soldedor.egov.data.database.local.entity.PassportEntity
import com.soldedor.egov.data.model.Profile
import egov.app.R

fun CheckManageSuggestedServicesAction(
    fragment: HomeFragment
) = { profile: Profile, _: PassportEntity ->
     when {
         // If checkAccountLevel returns false for a basic account, the lambda ends with no action.
         profile.isBasicAccount && !fragment.checkAccountLevel(profile) -> {}
         profile.isLocalMobileNo && !profile.hasMobileVerified() -> {
             fragment.verifyMobile(profile)
         }
         !profile.hasEmailVerified() -> {
             fragment.verifyEmail(profile)
         }
         else -> {
             // clear result
             fragment.clearFragmentResult("suggested_service")

             // remove any result listener
             fragment.clearFragmentResultListener("suggested_service")

             // navigate to suggested service fragment
             fragment.findNavController().navigate(
                 resId = R.id.action_nav_home_to_selteVioFragment
             )
         }
     }
}

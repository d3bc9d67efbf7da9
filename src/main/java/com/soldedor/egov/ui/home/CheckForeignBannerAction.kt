/*
 * Builds a callback for a PromoEntity that decides from the profile's verification state and the
 * promo's fields where the user goes; the passport entity argument is ignored. The when-branches
 * are tried top to bottom and only the first match runs. Account level, mobile and email checks
 * therefore come before everything else, then a missing passport number, an inactive promo, and
 * the NGA and LGU codes. Any other promo opens as a service built from its fields, with a default
 * for each null.
 */
package com.soldedor.egov.ui.home

import androidx.navigation.fragment.findNavController
import com.soldedor.egov.data.database.local.entity.PassportEntity
import com.soldedor.egov.data.model.Profile
import com.soldedor.egov.data.model.PromoEntity
import core.UnavailableServiceArgs
import egov.app.R

fun CheckForeignBannerAction(
    fragment: HomeFragment,
    promoEntity: PromoEntity
) = { profile: Profile, _: PassportEntity ->
    val passportNumber = profile.passportNumber ?: ""
    when {
        // A basic account for which checkAccountLevel returns false stops here, with no further
        // action in this lambda.
        profile.isBasicAccount && !fragment.checkAccountLevel(profile) -> {}
        // Mobile verification is demanded only for local numbers, so a non-local number goes
        // straight to the email check.
        profile.isLocalMobileNo && !profile.hasMobileVerified() -> {
            fragment.verifyMobile(profile)
        }
        !profile.hasEmailVerified() -> {
            fragment.verifyEmail(profile)
        }
        // A null passport number counts as blank.
        promoEntity.hasPassportRequired() &&
                passportNumber.isBlank() -> {
            // redirect to e-travel service page
            fragment.findNavController().navigate(R.id.e_travel_service_graph, null)
        }
        // This matches only an explicit false, so a null isActive falls through to the code checks
        // and can still open the service.
        promoEntity.isActive == false -> {
            val navController = fragment.findNavController()

            val title = fragment.getString(R.string.currently_unavailable)
            val subTitle = fragment.getString(R.string.currently_unavailable_message)

            navController.navigate(UnavailableServiceArgs(title, subTitle))
        }
        // Uppercasing makes the match ignore case, so "nga" also matches; a null code matches
        // neither this branch nor the LGU branch.
        promoEntity.code?.uppercase() == "NGA" -> {
            // redirect to nga page
            fragment.findNavController().navigate(R.id.nga_service_graph, null)
        }
        promoEntity.code?.uppercase() == "LGU" -> {
            // redirect to lgu page
            fragment.findNavController().navigate(R.id.lgu_service_graph, null)
        }
        else -> {
            // set values
            val title = promoEntity.title ?: ""
            // The name prefers alias, then title, then an empty string.
            val name = promoEntity.alias ?: promoEntity.title ?: ""
            val description = promoEntity.description ?: ""
            val url = promoEntity.redirectUrl ?: ""
            val iconUrl = promoEntity.redirectIconUrl ?: promoEntity.imageUrl ?: ""
            // withSSO is read two ways: withSso is true only for exactly 1, while ssoLevel keeps
            // the raw value. So 2 gives false and 2, and null gives false and 0.
            val withSSO = promoEntity.withSSO?.toInt() == 1
            val ssoLevel = promoEntity.withSSO ?: 0
            // A missing version defaults to v1.
            val version = promoEntity.version ?: "v1"
            val partnerCode = promoEntity.partnerCode ?: ""
            // open service
            fragment.openService(
                title = title,
                alias = name,
                description = description,
                redirectUrl = url,
                logoUrl = iconUrl,
                withSso = withSSO,
                ssoLevel = ssoLevel,
                version = version,
                partnerCode = partnerCode
            )
        }
    }
}

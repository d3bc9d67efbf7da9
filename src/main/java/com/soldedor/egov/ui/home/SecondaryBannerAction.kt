/*
 * Handles a tap on a secondary promo banner by running checks in a fixed order and acting on the
 * first one that applies. It checks account level, then mobile and email verification, then the
 * passport number, the promo's availability and its code. A promo that passes every check opens as
 * a service built from its fields.
 */
package com.soldedor.egov.ui.home

import com.soldedor.egov.data.database.local.entity.PassportEntity
import com.soldedor.egov.data.model.Profile
import com.soldedor.egov.data.model.PromoEntity
import core.UnavailableServiceArgs
import egov.app.R
import androidx.navigation.fragment.findNavController

class SecondaryBannerAction(
    private val owner: HomeFragment,
    private val promoEntity: PromoEntity
) : (Profile, PassportEntity) -> Unit {
    override fun invoke(profile: Profile, passportEntity: PassportEntity) {
        // A null passport number becomes an empty string, so the blank check below treats null,
        // empty and whitespace alike.
        val passportNumber: String = profile.passportNumber ?: ""
        // Stops here for a basic account the fragment rejects; checkAccountLevel is never called
        // for other accounts.
        if (profile.isBasicAccount && !owner.checkAccountLevel(profile)) {
            return
        }
        if (profile.isLocalMobileNo && !profile.hasMobileVerified()) {
            owner.verifyMobile(profile)
        } else if (!profile.hasEmailVerified()) {
            owner.verifyEmail(profile)
        } else if (promoEntity.hasPassportRequired() && passportNumber.isBlank()) {
            owner.findNavController().navigate(R.id.e_travel_service_graph, null)
        } else if (promoEntity.isActive == false) {
            owner.findNavController().navigate(
                UnavailableServiceArgs(
                    owner.getString(R.string.currently_unavailable),
                    owner.getString(R.string.currently_unavailable_message)
                )
            )
        } else if (promoEntity.code?.uppercase() == "NGA") {
            owner.findNavController().navigate(R.id.nga_service_graph, null)
        } else if (promoEntity.code?.uppercase() == "LGU") {
            owner.findNavController().navigate(R.id.lgu_service_graph, null)
        } else {
            owner.openService(
                title = promoEntity.title ?: "",
                alias = promoEntity.alias ?: promoEntity.title ?: "",
                description = promoEntity.description ?: "",
                redirectUrl = promoEntity.redirectUrl ?: "",
                logoUrl = promoEntity.redirectIconUrl ?: promoEntity.imageUrl ?: "",
                withSso = promoEntity.withSSO == 1,
                ssoLevel = promoEntity.withSSO ?: 0,
                version = promoEntity.version ?: "v1",
                partnerCode = promoEntity.partnerCode ?: "",
            )
        }
    }
}

/*
 * Handles a tap on a top promo banner. It first applies the account-level gate, then asks for
 * mobile verification and then email verification. An inactive promo leads to an
 * unavailable-service screen, and any other promo opens as a service. There is no passport check
 * and no routing by promo code.
 */
package com.soldedor.egov.ui.home

import com.soldedor.egov.data.database.local.entity.PassportEntity
import com.soldedor.egov.data.model.Profile
import com.soldedor.egov.data.model.PromoEntity
import core.UnavailableServiceArgs
import egov.app.R
import androidx.navigation.fragment.findNavController

class TopBannerAction(
    private val owner: HomeFragment,
    private val promoEntity: PromoEntity
) : (Profile, PassportEntity) -> Unit {
    override fun invoke(profile: Profile, passportEntity: PassportEntity) {
        if (profile.isBasicAccount && !owner.checkAccountLevel(profile)) {
            return
        }
        if (profile.isLocalMobileNo && !profile.hasMobileVerified()) {
            owner.verifyMobile(profile)
        } else if (!profile.hasEmailVerified()) {
            owner.verifyEmail(profile)
        } else if (promoEntity.isActive == false) {
            owner.findNavController().navigate(
                UnavailableServiceArgs(
                    owner.getString(R.string.currently_unavailable),
                    owner.getString(R.string.currently_unavailable_message)
                )
            )
        } else {
            // Missing fields fall back to defaults: alias to title, logo to image URL, and version
            // to "v1". withSSO also serves as the level, so withSSO 2 gives withSso false but
            // ssoLevel 2.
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

/*
 * Passes the profile, the passport entity and this banner's promo, which may be null, to the
 * fragment's primary-banner opener.
 */
package com.soldedor.egov.ui.home

import com.soldedor.egov.data.database.local.entity.PassportEntity
import com.soldedor.egov.data.model.Profile
import com.soldedor.egov.data.model.PromoEntity

class PrimaryBannerAction(
    private val owner: HomeFragment,
    private val promoEntity: PromoEntity?
) : (Profile, PassportEntity) -> Unit {
    override fun invoke(profile: Profile, passportEntity: PassportEntity) {
        owner.openPrimaryBanner(profile, promoEntity, passportEntity)
    }
}

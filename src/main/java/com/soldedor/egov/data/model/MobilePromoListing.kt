/*
 * Pairs the promo list with its MobilePromoMeta; both fields are declared non-null.
 */
package com.soldedor.egov.data.model

import java.io.Serializable

data class MobilePromoListing(
    val promos: List<MobilePromo>,
    val meta: MobilePromoMeta,
) : Serializable

/*
 * Nests the promo listing one level down and implements Serializable.
 */
package com.soldedor.egov.data.model

import java.io.Serializable

data class MobilePromoData(
    val listings: MobilePromoListing,
) : Serializable

/*
 * Holds a promo body's images as a list of PromoImage values.
 */
package com.soldedor.egov.data.model

data class PromoBody(
    val images: List<PromoImage>
)

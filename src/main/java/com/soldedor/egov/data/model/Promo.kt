/*
 * Pairs a promo's id, name and code with an optional body.
 */
package com.soldedor.egov.data.model

data class Promo(
    val id: Int,
    val name: String,
    val code: String,
    val body: PromoBody?
)

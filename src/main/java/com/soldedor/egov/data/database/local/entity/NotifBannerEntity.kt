/*
 * Holds a notification banner record, with flags kept as nullable Ints, and reports whether its
 * status marks it inactive.
 */
package com.soldedor.egov.data.database.local.entity

import java.io.Serializable

data class NotifBannerEntity(
    val id: Long? = null,
    val title: String? = null,
    val description: String? = null,
    val banner: String? = null,
    val redirectIconUrl: String? = null,
    val redirectUrl: String? = null,
    val status: String? = null,
    val withSso: Int? = null,
    val version: String? = null,
    val partnerCode: String? = null,
    val name: String? = null,
    val isForVerification: Int? = null,
) : Serializable {

    /**
     * Case-insensitive, so "inactive" or "In-Active" give true, while a null status or any other
     * value, such as "ACTIVE", gives false.
     */
    fun hasNotActive(): Boolean =
        status?.uppercase() == "INACTIVE" || status?.uppercase() == "IN-ACTIVE"
}

/*
 * Holds a merchant ID record locally and maps it to the MerchantId model, copying every field
 * except the entity's own id.
 */
package com.soldedor.egov.data.database.local.entity

import com.soldedor.egov.data.model.MerchantId
import java.io.Serializable

data class MerchantIdEntity(
    val id: Long = 0L,
    val merchantId: Int?,
    val merchantProfileId: Int?,
    val firstName: String?,
    val lastName: String?,
    val filename: String?,
    val alias: String?,
    val type: String?,
    val fileUrl: String?,
    val description: String?,
    val createdAt: String?,
) : Serializable {

    /**
     * The ten values are passed positionally in declaration order, so they must line up with
     * MerchantId's parameters.
     */
    fun toMerchantId() = MerchantId(
        merchantId,
        merchantProfileId,
        firstName,
        lastName,
        filename,
        alias,
        type,
        fileUrl,
        description,
        createdAt
    )
}

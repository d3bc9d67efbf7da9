/*
 * Holds one AI service record as received, with its fields nested under attributes, and flattens
 * it into an AiServicesEntity for local storage.
 */
package com.soldedor.egov.data.model.chatai.response

import com.soldedor.egov.data.database.local.entity.AiServicesEntity

import java.io.Serializable

data class AiServices(
    val attributes: AiService? = null
): Serializable{
    /**
     * Copies the seventeen attribute fields one to one through safe calls, so a null attributes
     * object throws nothing and leaves each of those entity fields null.
     */
    fun toEntity() : AiServicesEntity{
       return AiServicesEntity(
           type = attributes?.type,
           name = attributes?.name,
           description = attributes?.description,
           imageUrl = attributes?.imageUrl,
           chatImageUrl = attributes?.chatImageUrl,
           redirectUrl = attributes?.redirectUrl,
           redirectIconUrl = attributes?.redirectIconUrl,
           inputPlaceholder = attributes?.inputPlaceholder,
           introMessage = attributes?.introMessage,
           inputType = attributes?.inputType,
           maxUploadImageCount = attributes?.maxUploadImageCount,
           withSso = attributes?.withSso,
           status = attributes?.status,
           isEnabled = attributes?.isEnabled,
           orderSequence = attributes?.orderSequence,
           createdAt = attributes?.createdAt,
           updatedAt = attributes?.updatedAt
       )
    }
}

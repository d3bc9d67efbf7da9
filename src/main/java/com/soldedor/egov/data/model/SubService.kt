package com.soldedor.egov.data.model

import com.soldedor.egov.data.database.local.entity.SubServiceEntity
import java.io.Serializable
import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field is nullable with a null default, so a value that is absent stays null rather than
 * blocking construction. The flags are kept as received: withSso, isCritical and
 * isPassportRequired are Int, and isNew is a String.
 */
data class SubService(
    @field:b_2("id")
    val id: Int? = null,

    @field:b_2("service_id")
    val serviceId: Int? = null,

    @field:b_2("name")
    val name: String? = null,

    @field:b_2("status")
    val status: String? = null,

    @field:b_2("code")
    val code: String? = null,

    @field:b_2("type")
    val type: String? = null,

    @field:b_2("redirect_url")
    val redirectUrl: String? = null,

    @field:b_2("description")
    val description: String? = null,

    @field:b_2("sequence")
    val sequence: Int? = null,

    @field:b_2("disable_message")
    val disableMessage: String? = null,

    @field:b_2("icon_url")
    val iconUrl: String? = null,

    @field:b_2("alias")
    val alias: String? = null,

    @field:b_2("redirect_icon_url")
    val redirectIconUrl: String? = null,

    @field:b_2("is_new")
    val isNew: String? = null,

    @field:b_2("with_sso")
    val withSso: Int? = null,

    @field:b_2("version")
    val version: String? = null,

    @field:b_2("partner_code")
    val partnerCode: String? = null,

    @field:b_2("created_at")
    val createdAt: String? = null,

    @field:b_2("updated_at")
    val updatedAt: String? = null,

    @field:b_2("is_critical")
    val isCritical: Int? = null,

    @field:b_2(
        "ofw_required",
        alternate = ["is_passport_required"],
    )
    val isPassportRequired: Int? = null,
) : Serializable {
    /**
     * Each field is passed unchanged, nulls included, with no checks or conversion. A null id or
     * sequence therefore reaches the entity as null.
     */
    fun toEntity(): SubServiceEntity {
        return SubServiceEntity(
            id = id,
            serviceId = serviceId,
            name = name,
            status = status,
            code = code,
            type = type,
            redirectUrl = redirectUrl,
            description = description,
            sequence = sequence,
            disableMessage = disableMessage,
            iconUrl = iconUrl,
            alias = alias,
            redirectIconUrl = redirectIconUrl,
            isNew = isNew,
            withSso = withSso,
            version = version,
            partnerCode = partnerCode,
            createdAt = createdAt,
            updatedAt = updatedAt,
            isCritical = isCritical,
            isPassportRequired = isPassportRequired,
        )
    }
}

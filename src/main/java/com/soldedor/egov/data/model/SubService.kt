/*
 * Holds one sub-service record parsed by Gson from JSON and turns it into a SubServiceEntity for
 * local storage. Each JSON key maps to a field through its SerializedName annotation. toEntity
 * copies the fields across by name, so both types need matching parameter names and types.
 * Implementing Serializable lets the whole object be written with Java serialization.
 */
package com.soldedor.egov.data.model

import com.soldedor.egov.data.database.local.entity.SubServiceEntity
import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so a key missing from the JSON leaves its field
 * null instead of failing the parse. The last property accepts either ofw_required or
 * is_passport_required. If a payload carries both, Gson keeps whichever it reads last.
 */
data class SubService(
    @field:SerializedName("id")
    val id: Int? = null,

    @field:SerializedName("service_id")
    val serviceId: Int? = null,

    @field:SerializedName("name")
    val name: String? = null,

    @field:SerializedName("status")
    val status: String? = null,

    @field:SerializedName("code")
    val code: String? = null,

    @field:SerializedName("type")
    val type: String? = null,

    @field:SerializedName("redirect_url")
    val redirectUrl: String? = null,

    @field:SerializedName("description")
    val description: String? = null,

    @field:SerializedName("sequence")
    val sequence: Int? = null,

    @field:SerializedName("disable_message")
    val disableMessage: String? = null,

    @field:SerializedName("icon_url")
    val iconUrl: String? = null,

    @field:SerializedName("alias")
    val alias: String? = null,

    @field:SerializedName("redirect_icon_url")
    val redirectIconUrl: String? = null,

    @field:SerializedName("is_new")
    val isNew: String? = null,

    @field:SerializedName("with_sso")
    val withSso: Int? = null,

    @field:SerializedName("version")
    val version: String? = null,

    @field:SerializedName("partner_code")
    val partnerCode: String? = null,

    @field:SerializedName("created_at")
    val createdAt: String? = null,

    @field:SerializedName("updated_at")
    val updatedAt: String? = null,

    @field:SerializedName("is_critical")
    val isCritical: Int? = null,

    @field:SerializedName(
        "ofw_required",
        alternate = ["is_passport_required"],
    )
    val isPassportRequired: Int? = null,
) : Serializable {
    // Copies each value unchanged, nulls included, with no checks or conversions. A field added to
    // this class reaches the entity only if it is also passed here.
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

/*
 * Holds one identity record as read from JSON through Gson, with its keys mapped to the properties
 * by the SerializedName annotations. The record covers name, birth date, face image URL, a single
 * full address next to its split parts, merchant and privacy fields, and an optional nested
 * message. toMineriaIdEntity turns a parsed record into the local database entity, so data flows
 * from the JSON payload into this class and then into storage.
 */
package com.soldedor.egov.data.model

import com.soldedor.egov.data.database.local.entity.MineriaIdEntity
import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so a payload missing any key still yields an
 * instance. For java.io serialization to succeed, a non-null MineriaIdMessage must itself be
 * serializable.
 */
data class MineriaId(
    @SerializedName("code") val code: String? = null,
    @SerializedName("reference") val reference: String? = null,
    @SerializedName("face_url") val faceUrl: String? = null,
    @SerializedName("first_name") val firstName: String? = null,
    @SerializedName("middle_name") val middleName: String? = null,
    @SerializedName("last_name") val lastName: String? = null,
    @SerializedName("suffix") val suffix: String? = null,
    @SerializedName("birth_date") val birthDate: String? = null,
    @SerializedName("full_address") val fullAddress: String? = null,

    @SerializedName("country") val country: String? = null,
    @SerializedName("region") val region: String? = null,
    @SerializedName("province") val province: String? = null,
    @SerializedName("municipality") val municipality: String? = null,
    @SerializedName("barangay") val barangay: String? = null,
    @SerializedName("address_line_1") val addressLine1: String? = null,
    @SerializedName("address_line_2") val addressLine2: String? = null,
    @SerializedName("postal_code") val postalCode: String? = null,

    @SerializedName("profile_merchant_id") val profileMerchantId: Int? = null,
    @SerializedName("id") val id: Long? = null,
    @SerializedName("is_private") val isPrivate: Int? = null,
    @SerializedName("message") val mineriaIdMessage: MineriaIdMessage? = null,
): Serializable {
    /**
     * Copies all twenty scalar properties one-to-one, passing nulls and the Int isPrivate through
     * unchanged. It flattens the nested message into verifierUrl and verifierMessage, so a record
     * without a message stores null for both.
     */
    fun toMineriaIdEntity(): MineriaIdEntity =
        MineriaIdEntity(
            id = id,
            code = code,
            reference = reference,
            faceUrl = faceUrl,
            firstName = firstName,
            middleName = middleName,
            lastName = lastName,
            suffix = suffix,
            birthDate = birthDate,
            fullAddress = fullAddress,
            country = country,
            region = region,
            province = province,
            municipality = municipality,
            barangay = barangay,
            addressLine1 = addressLine1,
            addressLine2 = addressLine2,
            postalCode = postalCode,

            profileMerchantId = profileMerchantId,
            isPrivate = isPrivate,
            verifierUrl = mineriaIdMessage?.verifierUrl,
            verifierMessage = mineriaIdMessage?.verifierMessage
        )
}

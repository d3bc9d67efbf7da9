package com.soldedor.egov.data.model

import com.soldedor.egov.data.database.local.entity.MineriaIdEntity
import java.io.Serializable
import com.google.gson.annotations.SerializedName as b_2

/**
 * Every property is nullable and defaults to null, so a payload missing any key still yields an
 * instance. For java.io serialization to succeed, a non-null MineriaIdMessage must itself be
 * serializable.
 */
data class MineriaId(
    @b_2("code") val code: String? = null,
    @b_2("reference") val reference: String? = null,
    @b_2("face_url") val faceUrl: String? = null,
    @b_2("first_name") val firstName: String? = null,
    @b_2("middle_name") val middleName: String? = null,
    @b_2("last_name") val lastName: String? = null,
    @b_2("suffix") val suffix: String? = null,
    @b_2("birth_date") val birthDate: String? = null,
    @b_2("full_address") val fullAddress: String? = null,

    @b_2("country") val country: String? = null,
    @b_2("region") val region: String? = null,
    @b_2("province") val province: String? = null,
    @b_2("municipality") val municipality: String? = null,
    @b_2("barangay") val barangay: String? = null,
    @b_2("address_line_1") val addressLine1: String? = null,
    @b_2("address_line_2") val addressLine2: String? = null,
    @b_2("postal_code") val postalCode: String? = null,

    @b_2("profile_merchant_id") val profileMerchantId: Int? = null,
    @b_2("id") val id: Long? = null,
    @b_2("is_private") val isPrivate: Int? = null,
    @b_2("message") val mineriaIdMessage: MineriaIdMessage? = null,
): Serializable {
    /**
     * Fields copy across one to one, except the nested message, which is flattened into
     * verifierUrl and verifierMessage. When message is null, both come out null. id is passed
     * through even when null.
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

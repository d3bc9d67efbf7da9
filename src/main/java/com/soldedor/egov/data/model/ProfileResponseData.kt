/*
 * Holds a profile record that Gson parses from JSON, binding each snake_case key to a property
 * through SerializedName, and turns it into a Profile entity. Every property is nullable, so a key
 * missing from the payload leaves its property null instead of failing the parse. Data flows one
 * way: Gson fills the constructor properties, then toEntity reads them once. It substitutes
 * defaults for some of them and flattens the nested status object into separate Profile fields. No
 * state is kept besides these immutable properties.
 */
package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName

/**
 * Several property names differ from their JSON keys, and the key is what binds. For example,
 * mobileNumber is read from ID_no, countryId from country_id, postalCode from postal and
 * hidEnabled from hid_enabled. mineriaIdStatus accepts either mineria_id_status or
 * philsysid_status; if a payload carries both, Gson keeps whichever it reads last. The
 * verification and flag values arrive as integers rather than booleans. The exception is
 * can_resend_email, which is parsed directly as a Boolean.
 */
data class ProfileResponseData(

    @SerializedName(value = "ID_no")
    val mobileNumber: String?,
    @SerializedName(value = "kyc_level")
    val accountLevel: String?,
    @SerializedName(value = "email")
    val emailAddress: String?,
    @SerializedName(value = "first_name")
    val firstName: String?,
    @SerializedName(value = "last_name")
    val lastName: String?,
    @SerializedName(value = "middle_name")
    val middleName: String?,
    @SerializedName(value ="birth_date" )
    val birthDate: String?,
    @SerializedName(value = "photo")
    val photoUrl: String?,
    @SerializedName(value = "nationality")
    val nationality: String?,
    @SerializedName(value = "gender")
    val gender: String?,
    @SerializedName(value = "profile_status")
    val profileStatus: String?,
    @SerializedName(value = "suffix")
    val suffix: String?,
    @SerializedName(value = "pcn_number")
    val PCN: String?,
    @SerializedName(value = "qr_value")
    val qrValue: String?,
    @SerializedName(value = "address")
    val address: String?,
    @SerializedName(value = "country_id")
    val countryId: String?,
    @SerializedName(value = "passport_number")
    val passportNumber: String?,
    @SerializedName(value = "province_code")
    val provinceCode: String?,
    @SerializedName(value = "municipality_code")
    val municipalityCode: String?,
    @SerializedName(value = "barangay_code")
    val barangayCode: String?,
    @SerializedName(value = "street")
    val street: String?,
    @SerializedName(value = "address_line_2")
    val addressLine2: String?,
    @SerializedName(value = "postal")
    val postalCode: String?,
    @SerializedName(value = "can_receive_in_app_notification")
    val canReceiveInAppNotification: Int?,
    @SerializedName(value = "barangay")
    val barangay: String?,
    @SerializedName(value = "municipality")
    val municipality: String?,
    @SerializedName(value = "province")
    val province: String?,
    @SerializedName(value = "region")
    val region: String?,
    @SerializedName(value = "mineria_code")
    val mineriaCode: String?,
    @SerializedName(value = "mineria_reference")
    val mineriaReference: String?,
    @SerializedName(value = "can_resend_email")
    val canResendEmail: Boolean?,
    @SerializedName(value = "email_sent_at")
    val emailSentAt: String?,
    @SerializedName(value = "my_lgu")
    val myLGUCode: String?,
    @SerializedName(value = "my_lgu_name")
    val myLGUName: String?,
    @SerializedName(value = "banner_photo_url")
    val bannerPhotoURL: String?,
    @SerializedName(value = "mineria_id_status", alternate = ["philsysid_status"])
    val mineriaIdStatus: MineriaIdStatus?,
    @SerializedName(value = "signature")
    val signature: String?,
    @SerializedName(value = "email_verified")
    val emailVerified: Int?,
    @SerializedName(value = "mobile_verified")
    val mobileVerified: Int?,
    @SerializedName(value = "country_code")
    val countryCode: String?,
    @SerializedName(value = "foreign_address")
    val foreignAddress: String?,
    @SerializedName(value = "is_provision")
    val hasProvision: Int?,
    @SerializedName(value = "has_mineria_id")
    val hasMineriaId: Int?,
    @SerializedName(value = "hid_enabled")
    val hidEnabled: Int?,

) {

    // Builds the entity by copying each property, forcing eleven string fields to be non-null with
    // an empty-string default: mobileNumber, accountLevel, middleName, nationality, gender,
    // profileStatus, suffix, PCN, qrValue, address and country. The remaining strings pass through
    // and may stay null, including firstName, birthDate, photoUrl, countryCode and the address
    // parts. For example, a payload missing both middle_name and first_name gives middleName equal
    // to "" but firstName null. countryId is stored as country, while countryCode is copied
    // unchanged into its own separate field.
    fun toEntity(): Profile {

        // The is_provision, has_mineria_id and hid_enabled flags become true only for exactly 1,
        // so null, 0 or any other number such as 2 gives false. emailVerified, mobileVerified and
        // canReceiveInAppNotification stay integers and fall back to 0, while canResendEmail may
        // remain null. When mineriaIdStatus is absent, all three mineriaIdState fields are null
        // together.
        return Profile(
            emailAddress = emailAddress,
            mobileNumber = mobileNumber ?: "",
            accountLevel = accountLevel ?: "",
            firstName = firstName,
            lastName = lastName,
            middleName = middleName ?: "",
            birthDate = birthDate,
            photoUrl = photoUrl,
            nationality = nationality ?: "",
            gender = gender ?: "",
            profileStatus = profileStatus ?: "",
            suffix = suffix ?: "",
            PCN = PCN ?: "",
            qrValue = qrValue ?: "",
            address = address ?: "",
            countryCode = countryCode,
            country = countryId ?: "",
            passportNumber = passportNumber,
            provinceCode = provinceCode,
            municipalityCode = municipalityCode,
            barangayCode = barangayCode,
            street = street,
            addressLine2 = addressLine2,
            postalCode = postalCode,
            canReceiveInAppNotification = canReceiveInAppNotification ?: 0,
            barangay = barangay,
            municipality = municipality,
            province = province,
            region = region,
            mineriaCode = mineriaCode,
            mineriaReference = mineriaReference,
            canResendEmail = canResendEmail,
            emailSentAt = emailSentAt,
            myLGUCode = myLGUCode,
            myLGUName = myLGUName,
            bannerPhotoURL = bannerPhotoURL,
            mineriaIdStatus = mineriaIdStatus?.status,
            mineriaIdTitle = mineriaIdStatus?.title,
            mineriaIdDescription = mineriaIdStatus?.description,
            signature = signature,
            emailVerified = emailVerified ?: 0,
            mobileVerified = mobileVerified ?: 0,
            foreignAddress =foreignAddress,
            hasProvision =  hasProvision == 1,
            hasMineriaId = hasMineriaId == 1,
            hasHidEnabled = hidEnabled == 1
        )

    }

}

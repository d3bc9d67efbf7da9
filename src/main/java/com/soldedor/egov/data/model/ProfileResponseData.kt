package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field is nullable, so a response lacking any key still maps; defaults are applied only in
 * toEntity.
 */
data class ProfileResponseData(

    @b_2(value = "ID_no")
    val mobileNumber: String?,
    @b_2(value = "kyc_level")
    val accountLevel: String?,
    @b_2(value = "email")
    val emailAddress: String?,
    @b_2(value = "first_name")
    val firstName: String?,
    @b_2(value = "last_name")
    val lastName: String?,
    @b_2(value = "middle_name")
    val middleName: String?,
    @b_2(value ="birth_date" )
    val birthDate: String?,
    @b_2(value = "photo")
    val photoUrl: String?,
    @b_2(value = "nationality")
    val nationality: String?,
    @b_2(value = "gender")
    val gender: String?,
    @b_2(value = "profile_status")
    val profileStatus: String?,
    @b_2(value = "suffix")
    val suffix: String?,
    @b_2(value = "pcn_number")
    val PCN: String?,
    @b_2(value = "qr_value")
    val qrValue: String?,
    @b_2(value = "address")
    val address: String?,
    @b_2(value = "country_id")
    val countryId: String?,
    @b_2(value = "passport_number")
    val passportNumber: String?,
    @b_2(value = "province_code")
    val provinceCode: String?,
    @b_2(value = "municipality_code")
    val municipalityCode: String?,
    @b_2(value = "barangay_code")
    val barangayCode: String?,
    @b_2(value = "street")
    val street: String?,
    @b_2(value = "address_line_2")
    val addressLine2: String?,
    @b_2(value = "postal")
    val postalCode: String?,
    @b_2(value = "can_receive_in_app_notification")
    val canReceiveInAppNotification: Int?,
    @b_2(value = "barangay")
    val barangay: String?,
    @b_2(value = "municipality")
    val municipality: String?,
    @b_2(value = "province")
    val province: String?,
    @b_2(value = "region")
    val region: String?,
    @b_2(value = "mineria_code")
    val mineriaCode: String?,
    @b_2(value = "mineria_reference")
    val mineriaReference: String?,
    @b_2(value = "can_resend_email")
    val canResendEmail: Boolean?,
    @b_2(value = "email_sent_at")
    val emailSentAt: String?,
    @b_2(value = "my_lgu")
    val myLGUCode: String?,
    @b_2(value = "my_lgu_name")
    val myLGUName: String?,
    @b_2(value = "banner_photo_url")
    val bannerPhotoURL: String?,
    @b_2(value = "mineria_id_status", alternate = ["philsysid_status"])
    val mineriaIdStatus: MineriaIdStatus?,
    @b_2(value = "signature")
    val signature: String?,
    @b_2(value = "email_verified")
    val emailVerified: Int?,
    @b_2(value = "mobile_verified")
    val mobileVerified: Int?,
    @b_2(value = "country_code")
    val countryCode: String?,
    @b_2(value = "foreign_address")
    val foreignAddress: String?,
    @b_2(value = "is_provision")
    val hasProvision: Int?,
    @b_2(value = "has_mineria_id")
    val hasMineriaId: Int?,
    @b_2(value = "hid_enabled")
    val hidEnabled: Int?,

) {

    // Text fields get one of two treatments. Mobile number, account level, middle name,
    // nationality, gender, profile status, suffix, PCN, QR value, address and country id turn null
    // into an empty string, so a missing value and a blank one look the same afterwards. Email,
    // first and last name, birth date, photo, passport and the address-part fields keep null.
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

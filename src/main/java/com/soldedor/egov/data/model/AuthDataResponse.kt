package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName

/**
 * Wire-format names come from the SerializedName keys. In toEntity, nullable profile strings become ""
 * via orEmpty, while other nullable fields stay null. The in-app notification and email and mobile
 * verification counts fall back to 0 when absent. The email address is taken from this top-level
 * field rather than from the profile. For the three Boolean flags, a missing or non-1 value, such
 * as 2, maps to false.
 */
data class AuthDataResponse(
    @SerializedName("email")
    val emailAddress: String? = null,
    @SerializedName("email_verified")
    val hasEmailVerified: Int,
    @SerializedName("profile")
    val profile: AuthProfileResponse,
    @SerializedName("uniqid")
    val uniqueId: String? = null
) {

    // Integer flags from the profile count as true only when they equal 1.
    fun toEntity() = Profile(
        mobileNumber = profile.mobileNumber.orEmpty(),
        accountLevel = profile.accountLevel.orEmpty(),
        firstName = profile.firstName,
        lastName = profile.lastName,
        middleName = profile.middleName.orEmpty(),
        birthDate = profile.birthDate,
        emailAddress = emailAddress,
        photoUrl = profile.photoUrl,
        nationality = profile.nationality.orEmpty(),
        gender = profile.gender,
        profileStatus = profile.profileStatus.orEmpty(),
        suffix = profile.suffix.orEmpty(),
        PCN = profile.PCN.orEmpty(),
        qrValue = profile.qrValue.orEmpty(),
        country = profile.countryId.orEmpty(),
        address = profile.address.orEmpty(),
        passportNumber = profile.passportNumber.orEmpty(),
        provinceCode = profile.provinceCode,
        municipalityCode = profile.municipalityCode,
        barangayCode = profile.barangayCode,
        street = profile.street,
        addressLine2 = profile.addressLine2,
        postalCode = profile.postalCode,
        canReceiveInAppNotification = profile.canReceiveInAppNotification ?: 0,
        barangay = profile.barangay,
        municipality = profile.municipality,
        province = profile.province,
        region = profile.region,
        mineriaCode = profile.mineriaCode,
        mineriaReference = profile.mineriaReference,
        canResendEmail = profile.canResendEmail,
        emailSentAt = profile.emailSentAt,
        myLGUCode = profile.myLGUCode,
        myLGUName = profile.myLGUName,
        bannerPhotoURL = profile.bannerPhotoURL,
        mineriaIdStatus = profile.mineriaIdStatus?.status,
        mineriaIdTitle = profile.mineriaIdStatus?.title,
        mineriaIdDescription = profile.mineriaIdStatus?.description,
        signature = profile.signature,
        emailVerified = profile.emailVerified ?: 0,
        mobileVerified = profile.mobileVerified ?: 0,
        countryCode = profile.countryCode,
        foreignAddress = profile.foreignAddress,
        hasProvision = profile.hasProvision == 1,
        hasMineriaId = profile.hasMineriaId == 1,
        hasHidEnabled = profile.hidEnabled == 1,
    )

}

/*
 * Holds a user's profile record and derives display strings, account-state flags and edit forms
 * from its raw fields. The status and account-level checks read the raw profileStatus and
 * accountLevel strings, while the verification checks compare Int flags to 1. The masked, prefixed
 * and formatted values are computed on each read from the raw fields, and a null source gives an
 * empty string. The to...Form methods copy fields into form objects and turn most nulls into empty
 * strings.
 */
package com.soldedor.egov.data.model

import com.soldedor.egov.util.extension.toDisplayDate
import com.soldedor.egov.util.extension.toMaskedEmail
import com.soldedor.egov.util.extension.toMaskedMobileNumber

data class Profile(
    val id: Long = 0,
    val emailAddress: String?,
    val mobileNumber: String,
    val accountLevel: String,
    val firstName: String?,
    val lastName: String?,
    val middleName: String?,
    val birthDate: String?,
    val photoUrl: String?,
    val nationality: String?,
    val gender: String?,
    val profileStatus: String,
    val suffix: String,
    val PCN: String,
    val qrValue: String,
    val country: String?,
    val address: String?,
    val passportNumber: String?,
    val provinceCode: String?,
    val municipalityCode: String?,
    val barangayCode: String?,
    val street: String?,
    val addressLine2: String?,
    val postalCode: String?,
    val canReceiveInAppNotification: Int,
    val barangay: String?,
    val municipality: String?,
    val province: String?,
    val region: String?,
    val mineriaCode: String?,
    val mineriaReference: String?,
    val canResendEmail: Boolean?,
    val emailSentAt: String?,
    val myLGUCode: String?,
    val myLGUName: String?,
    val bannerPhotoURL: String?,
    val mineriaIdStatus: String?,
    val mineriaIdTitle: String?,
    val mineriaIdDescription: String?,
    val signature: String?,
    val emailVerified: Int,
    val mobileVerified: Int,
    val countryCode: String?,
    val foreignAddress: String?,
    val mobilePrefix: String? = "",
    val hasProvision: Boolean?,
    val hasMineriaId: Boolean?,
    val hasHidEnabled: Boolean?
) {
    /**
     * A non-blank suffix gives four parts; otherwise a non-blank middle name gives three;
     * otherwise only first and last, so a middleName of "  " yields "Juan Cruz".
     */
    val fullName: String
        get() = if (suffix.isNotBlank()) "$firstName $middleName $lastName $suffix" else if (middleName != null && middleName.isNotBlank()) "$firstName $middleName $lastName" else "$firstName $lastName"

    // Maps the raw profileStatus to a ProfileStatus
    val status: ProfileStatus
        get() = when (profileStatus) {
            "PENDING" -> ProfileStatus.PENDING
            "REJECTED" -> ProfileStatus.REJECTED
            else -> ProfileStatus.NEWLY_CREATED
        }

    /**
     * A mobile number starting with +63 also needs a verified mobile number; any other number
     * needs only a verified email, and both cases need PENDING status.
     */
    val isPendingAccount: Boolean
        get() = if (isLocalMobileNo) hasMobileVerified() && hasEmailVerified() && status == ProfileStatus.PENDING else hasEmailVerified() && status == ProfileStatus.PENDING

    fun toUpdateEmailForm(): ProfileEmailUpdateForm = ProfileEmailUpdateForm(this.emailAddress.orEmpty())

    /**
     * Nullable text fields become empty strings, while countryCode and mobilePrefix are passed
     * through and may stay null.
     */
    fun toUpdateForm(): ProfileUpdateForm = ProfileUpdateForm(
        firstName = this.firstName.orEmpty(),
        lastName = this.lastName.orEmpty(),
        middleName = this.middleName.orEmpty(),
        birthDate = this.birthDate.orEmpty(),
        nationality = this.nationality.orEmpty(),
        suffix = this.suffix,
        passportNumber = this.passportNumber.orEmpty(),
        gender = this.gender.orEmpty(),
        mobileNumber = this.mobileNumber,
        countryCode = this.countryCode,
        mobilePrefix = this.mobilePrefix,
    )

    /**
     * The form's address comes from foreignAddress, not from the address field.
     */
    fun toUpdateIntForm(): ProfileIntUpdateForm = ProfileIntUpdateForm(
        address = this.foreignAddress.orEmpty(),
        country = this.country.orEmpty()
    )

    val accountLevelLabel: String
        get() = this.accountLevel


    val formattedBirthDate: String
        get() = this.birthDate?.toDisplayDate()
            .orEmpty()

    val maskedEmail: String
        get() = this.emailAddress?.toMaskedEmail()
            .orEmpty()

    /**
     * A null countryCode is passed to the masker as an empty string.
     */
    val maskedMobileNo: String
        get() = this.mobileNumber.toMaskedMobileNumber(this.countryCode.orEmpty())

    /**
     * Replaces a leading "0" only, so "09171234567" becomes "+639171234567"; a number without
     * one (e.g. already "+63...") is returned unchanged.
     */
    val prefixedMobileNo: String
        get() = this.mobileNumber.replaceFirst(Regex("^0"), "+63")
    /**
     * Only the exact value 1 counts as verified, so 0 or 2 both give false.
     */
    fun hasMobileVerified(): Boolean = this.mobileVerified == 1
    /**
     * A case-insensitive substring test, so an accountLevel of "PREMIUM" also matches.
     */
    val isPremiumAccount: Boolean
        get() = this.accountLevel.contains("premium", ignoreCase = true)

    val isBasicAccount: Boolean
        get() = this.accountLevel.contains("basic", ignoreCase = true)

    /**
     * True when either the premium or the basic substring test matches.
     */
    val isNewUser: Boolean
        get() = this.isPremiumAccount || this.isBasicAccount

    val isVerifiedAccount: Boolean
        get() = this.accountLevel.contains("verified", ignoreCase = true)

    val isLocalNationality: Boolean
        get() = this.nationality == "Filipino"

    val isPremiumOrPending: Boolean
        get() = this.isPremiumAccount || status == ProfileStatus.PENDING

    /**
     * Only the first three characters are checked, so "09171234567" gives "091" and counts as
     * non-local even though prefixedMobileNo would turn it into +63.
     */
    val isLocalMobileNo: Boolean
        get() = this.mobileNumber.take(3) == "+63"

    fun hasEmailVerified(): Boolean = this.emailVerified == 1

    fun hasFullName(): Boolean = this.accountLevel.isNotBlank()

    /**
     * Sending money, requesting money, the digital ID and scan-to-pay all depend only on
     * isPremiumAccount.
     */
    val isEligibleForSendMoney: Boolean
        get() = isPremiumAccount

    val isEligibleForRequestMoney: Boolean
        get() = isPremiumAccount

    val isEligibleForDigitalId: Boolean
        get() = isPremiumAccount

    val isEligibleForScanToPay: Boolean
        get() = isPremiumAccount
}

/*
 * Holds one stored digital ID card as a flat, all-nullable record and derives display text, QR
 * payloads and sample-card drawables from it. Most derived values depend on `type`, checked by
 * case-insensitive substring matching in a fixed order, so the order of the `when` branches
 * decides the outcome. Nothing is cached: every property recomputes from the constructor values on
 * each read. `toDigitalIdListings` converts the record into the response model, parsing the two
 * driving-licence code columns from JSON strings back into lists.
 */
package com.soldedor.egov.data.database.local.entity

import egov.app.R
import com.soldedor.egov.data.model.digitalid.response.DigitalIdListings
import com.soldedor.egov.data.model.digitalid.response.DlCode
import com.soldedor.egov.data.model.digitalid.response.DlCodeDescription
import com.google.gson.reflect.TypeToken
import json.JsonHelper
import java.io.Serializable

data class DigitalIdEntity @JvmOverloads constructor(
    val id: Long? = null,

    val code: String? = null,

    val reference: String? = null,

    val firstName: String? = null,

    val middleName: String? = null,

    val lastName: String? = null,

    val suffix: String? = null,

    val birthDate: String? = null,

    val gender: String? = null,

    val country: String? = null,

    val fullAddress: String? = null,

    val foreignAddress: String? = null,

    val region: String? = null,

    val municipality: String? = null,

    val province: String? = null,

    val barangay: String? = null,

    val postalCode: String? = null,

    val addressLine1: String? = null,

    val addressLine2: String? = null,

    val faceUrl: String? = null,

    val isPrivate: Long? = null,

    val type: String? = null,

    val label: String? = null,

    val sequence: Long? = null,

    val signature: String? = null,

    val qrNationalId: String? = null,

    val profession: String? = null,

    val professionColor: String? = null,

    val registrationDate: String? = null,

    val expiryDate: String? = null,

    val prcQrValue: String? = null,

    val nationality: String? = null,

    val owwaQrValue: String? = null,

    val seniorCitizenQrValue: String? = null,

    val bloodType: String? = null,

    val maritalStatus: String? = null,

    val placeOfBirth: String? = null,

    val weight: String? = null,

    val height: String? = null,

    val classification: String? = null,

    val agencyCode: String? = null,

    val eyesColor: String? = null,

    val dlCodes: String? = null,

    val dlCodesDescriptions: String? = null,

    val conditions: String? = null,

    val serialNumber: String? = null,

    val emergencyContactName: String? = null,

    val emergencyContactAddress: String? = null,

    val emergencyContactNumber: String? = null,

    val barcode: String? = null,

    val assistantSecretary: String? = null,

    val organDonation: String? = null,

    val assistantSecretarySignature: String? = null,

    val tinControlNumber: String? = null,

    val branchCode: String? = null,

    val rdoCode: String? = null,

    val rdoCodeDescription: String? = null,

    val birQrValue: String? = null,

    val farmRegFarmerCodeQrValue: String? = null,
) : Serializable {
    // Picks the longest form whose deciding part is non-blank. A present suffix selects the
    // four-part form even when `middleName` is null or blank. For example, "Ana", no middle name,
    // "Cruz" and no suffix gives "Ana Cruz".
    val fullName: String get() {
        return if (suffix != null && suffix.isNotBlank()) {
            "${firstName} ${middleName} ${lastName} ${suffix}"
        } else if (middleName != null && middleName.isNotBlank()) {
            "${firstName} ${middleName} ${lastName}"
        } else {
            "${firstName} ${lastName}"
        }
    }

    // Puts the surname first and places the suffix before the middle name. For example, "Cruz",
    // "Ana", "Jr." and "Reyes" gives "Cruz Ana Jr. Reyes".
    val absoluteFullName: String get() {
        return if (suffix != null && suffix.isNotBlank()) {
            "${lastName} ${firstName} ${suffix} ${middleName}"
        } else if (middleName != null && middleName.isNotBlank()) {
            "${lastName} ${firstName} ${middleName}"
        } else {
            "${lastName} ${firstName}"
        }
    }

    // Returns an empty string only when the suffix and the first name are both null or blank. A
    // suffix takes precedence, and in that case the first name is printed as it stands.
    val nameWithSuffix get() = when {
        suffix != null && suffix.isNotBlank() -> "${firstName} ${suffix}"
        firstName != null && firstName.isNotBlank() -> "${firstName}"
        else -> ""
    }

    // Only PRC, OWWA and LTO types show an expiry. `take(4)` keeps the first four characters, so
    // "2027-05-01" becomes "Expires in 2027".
    val expiration get() = when {
        type?.uppercase()?.contains("PRC", ignoreCase = true) == true -> "Expires in ${expiryDate?.take(4)}"
        type?.uppercase()?.contains("OWWA", ignoreCase = true) == true -> "Expires in ${expiryDate?.take(4)}"
        type?.uppercase()?.contains("LTO", ignoreCase = true) == true -> "Expires in ${expiryDate?.take(4)}"
        else -> "No Expiration"
    }

    // Uses `foreignAddress` when `fullAddress` is null or empty, and falls back to "" when both
    // are null.
    val absoluteAddress get() = (if (fullAddress.isNullOrEmpty()) foreignAddress else fullAddress) ?: ""

    // Groups the reference in blocks of three separated by dashes
    val formatTinId get() = try {
        // A dash is added after every third character unless that character is the last one, so
        // "123456789" becomes "123-456-789" with no trailing dash. A null reference yields "".
        val tinFormatted = StringBuilder()
        var tinCount = 0
        reference?.let {
            for (i in reference.indices) {
                tinFormatted.append(reference[i])
                tinCount++
                if (tinCount % 3 == 0 && tinCount < it.length) {
                    tinFormatted.append("-")
                }
            }
            tinFormatted.toString()
        } ?: ""
    } catch (e: Exception) {
        ""
    }

    // Splits the reference into its first two characters, the middle, and the last character, so
    // "1234567890" becomes "12-3456789-0". A reference shorter than three characters makes
    // `substring` throw, and the catch returns "".
    val formatEHealthId get() = try {
        reference?.let {
            val first = it.substring(0, 2)
            val second = it.substring(2, it.length - 1)
            val third = it.substring(it.length - 1)
            "${first}-${second}-${third}"
        } ?: ""
    } catch (e: Exception) {
        ""
    }

    // The checks are substring matches tried in order, so a type containing several keys takes the
    // first one listed. Unknown types fall back to the reference with the MineRia icon.
    val qrDetails get() = when {
        type?.uppercase()?.contains("MINERIA", ignoreCase = true) == true -> reference to R.drawable.ic_qr_mineria
        // For PRC, senior citizen, OWWA and TIN types, the dedicated QR field is used when it is
        // set and `reference` is used otherwise. MineRia and PhilHealth always encode `reference`.
        type?.uppercase()?.contains("PRC", ignoreCase = true) == true -> (prcQrValue ?: reference) to R.drawable.ic_qr_prc
        type?.uppercase()?.contains("SENIOR_CITIZEN", ignoreCase = true) == true -> (seniorCitizenQrValue ?: reference) to R.drawable.ic_qr_senior_citizen
        type?.uppercase()?.contains("OWWA", ignoreCase = true) == true -> (owwaQrValue ?: reference) to R.drawable.ic_qr_owwa
        type?.uppercase()?.contains("PHILHEALTH_ID", ignoreCase = true) == true -> reference to R.drawable.ic_qr_philhealth
        type?.uppercase()?.contains("TIN_ID", ignoreCase = true) == true -> (birQrValue ?: reference) to R.drawable.ic_qr_bir_new
        else -> reference to R.drawable.ic_qr_mineria
    }

    // Uses the same substring matching as `qrDetails`, but checks TIN_ID before PHILHEALTH_ID and
    // adds an LTO branch. Any unmatched or null type falls back to the MineRia sample image.
    val sampleId get() = when {
        type?.uppercase()?.contains("MINERIA", ignoreCase = true) == true -> R.drawable.ic_sample_mineria_id
        type?.uppercase()?.contains("PRC", ignoreCase = true) == true -> R.drawable.ic_sample_prc
        type?.uppercase()?.contains("SENIOR_CITIZEN", ignoreCase = true) == true -> R.drawable.ic_sample_senior_citizen
        type?.uppercase()?.contains("OWWA", ignoreCase = true) == true -> R.drawable.ic_sample_owwa
        type?.uppercase()?.contains("TIN_ID", ignoreCase = true) == true -> R.drawable.ic_sample_bir
        type?.uppercase()?.contains("PHILHEALTH_ID", ignoreCase = true) == true -> R.drawable.ic_sample_philhealth
        type?.uppercase()?.contains("LTO", ignoreCase = true) == true -> R.drawable.ic_sample_dl
        else -> R.drawable.ic_sample_mineria_id
    }

    // Returns the stored donation text as is, and a fixed refusal sentence when the field is null
    // or empty.
    fun hasAcceptedOrganDonation() = if (organDonation.isNullOrEmpty()) "I WILL NOT DONATE ANY ORGAN" else organDonation

    // Copies the fields one to one, except that `maritalStatus` becomes `civilStatus` and the PRC,
    // OWWA and BIR QR values fall back to `reference` when null. A null code column makes Gson
    // return a null list. Malformed JSON throws from Gson, because this method, unlike the
    // formatting properties, catches nothing.
    fun toDigitalIdListings() = DigitalIdListings(
        id = id,
        code = code,
        reference = reference,
        firstName = firstName,
        middleName = middleName,
        lastName = lastName,
        birthDate = birthDate,
        gender = gender,
        civilStatus = maritalStatus,
        bloodType = bloodType,
        country = country,
        fullAddress = fullAddress,
        placeOfBirth = placeOfBirth,
        region = region,
        municipality = municipality,
        province = province,
        barangay = barangay,
        postalCode = postalCode,
        addressLine1 = addressLine1,
        faceUrl = faceUrl,
        isPrivate = isPrivate,
        type = type,
        label = label,
        sequence = sequence,
        signature = signature,
        qrNationalId = qrNationalId,
        addressLine2 = addressLine2,
        profession = profession,
        professionColor = professionColor,
        registrationDate = registrationDate,
        expiryDate = expiryDate,
        prcQrValue = prcQrValue ?: reference,
        owwaQrValue = owwaQrValue ?: reference,
        nationality = nationality,
        weight = weight,
        height = height,
        classification = classification,
        agencyCode = agencyCode,
        eyesColor = eyesColor,
        // Both code lists are stored as JSON arrays
        dlCodes = JsonHelper.gson.fromJson<List<DlCode>>(dlCodes, object : TypeToken<List<DlCode>>() {}.type),
        dlCodeDescriptions = JsonHelper.gson.fromJson<List<DlCodeDescription>>(dlCodesDescriptions, object : TypeToken<List<DlCodeDescription>>() {}.type),
        conditions = conditions,
        serialNumber = serialNumber,
        emergencyContactName = emergencyContactName,
        emergencyContactAddress = emergencyContactAddress,
        emergencyContactNumber = emergencyContactNumber,
        barcode = barcode,
        assistantSecretary = assistantSecretary,
        organDonation = organDonation,
        assistantSecretarySignature = assistantSecretarySignature,
        suffix = suffix,
        tinControlNumber = tinControlNumber,
        branchCode = branchCode,
        rdoCode = rdoCode,
        rdoCodeDescription = rdoCodeDescription,
        birQrValue = birQrValue ?: reference
    )
}

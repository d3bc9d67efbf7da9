package com.soldedor.egov.data.model.digitalid.response

import com.soldedor.egov.util.extension.toStringList
import com.soldedor.egov.data.database.local.entity.DigitalIdEntity
import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so any field the source leaves out stays null
 * instead of failing construction. The SerializedName strings give the snake_case names that pair with
 * the camelCase properties. Because the class implements java.io.Serializable, the runtime values
 * in dlCodes, dlCodeDescriptions and qrNationalId must also be serializable. Otherwise Java
 * serialization of an instance throws NotSerializableException.
 */
data class DigitalIdListings(
    val id: Long? = null,

    val code: String? = null,

    val reference: String? = null,

    @SerializedName("first_name")
    val firstName: String? = null,

    @SerializedName("middle_name")
    val middleName: String? = null,

    @SerializedName("last_name")
    val lastName: String? = null,

    @SerializedName("birth_date")
    val birthDate: String? = null,

    val gender: String? = null,

    @SerializedName("civil_status")
    val civilStatus: String? = null,

    @SerializedName("blood_type")
    val bloodType: String? = null,

    val country: String? = null,

    @SerializedName("full_address")
    val fullAddress: String? = null,

    @SerializedName("place_of_birth")
    val placeOfBirth: String? = null,

    val region: String? = null,

    val municipality: String? = null,

    val province: String? = null,

    val barangay: String? = null,

    @SerializedName("postal_code")
    val postalCode: String? = null,

    @SerializedName("address_line_1")
    val addressLine1: String? = null,

    @SerializedName("face_url")
    val faceUrl: String? = null,

    @SerializedName("is_private")
    val isPrivate: Long? = null,

    val type: String? = null,

    val label: String? = null,

    val sequence: Long? = null,

    val signature: String? = null,

    @SerializedName("qr_national_id")
    val qrNationalId: Any? = null,

    @SerializedName("address_line_2")
    val addressLine2: String? = null,

    val profession: String? = null,

    @SerializedName("profession_color")
    val professionColor: String? = null,

    @SerializedName("registration_date")
    val registrationDate: String? = null,

    @SerializedName("expiry_date")
    val expiryDate: String? = null,

    @SerializedName("prc_qr_value")
    val prcQrValue: String? = null,

    @SerializedName("owwa_qr_value")
    val owwaQrValue: String? = null,

    val nationality: String? = null,

    val weight: String? = null,

    val height: String? = null,

    val classification: String? = null,

    @SerializedName("agency_code")
    val agencyCode: String? = null,

    @SerializedName("eyes_color")
    val eyesColor: String? = null,

    @SerializedName("dl_codes")
    val dlCodes: List<DlCode>? = null,

    @SerializedName("dl_code_descriptions")
    val dlCodeDescriptions: List<DlCodeDescription>? = null,

    @SerializedName("display_dl_codes")
    val displayDlCodes: String? = null,

    @SerializedName("is_expired")
    val isExpired: String? = null,

    val conditions: String? = null,

    @SerializedName("serial_number")
    val serialNumber: String? = null,

    @SerializedName("emergency_contact_name")
    val emergencyContactName: String? = null,

    @SerializedName("emergency_contact_address")
    val emergencyContactAddress: String? = null,

    @SerializedName("emergency_contact_number")
    val emergencyContactNumber: String? = null,

    val barcode: String? = null,

    @SerializedName("assistant_secretary")
    val assistantSecretary: String? = null,

    @SerializedName("organ_donation")
    val organDonation: String? = null,

    @SerializedName("asec_signature")
    val assistantSecretarySignature: String? = null,

    val suffix: String? = null,

    @SerializedName("tin_control_number")
    val tinControlNumber: String? = null,

    @SerializedName("branch_code")
    val branchCode: String? = null,

    @SerializedName("rdo_code")
    val rdoCode: String? = null,

    @SerializedName("rdo_code_description")
    val rdoCodeDescription: String? = null,

    @SerializedName("bir_qr_value")
    val birQrValue: String? = null
    ) : Serializable {

    // QR values that are missing fall back to the reference
    fun toEntity(): DigitalIdEntity {
        // qrNationalId is typed Any, so a non-string value is stored as its toString() form; for
        // example a number 123 becomes "123". The prc, owwa and bir QR values use reference not
        // only when null but also when they are empty, while qrNationalId falls back
        // only on null. farmRegFarmerCodeQrValue has no field of its own here and is always the
        // reference. If reference is itself null, every fallback stores null. For example, with
        // prcQrValue null and reference "R1", prcQrValue becomes "R1".
        return DigitalIdEntity(
            id = id,
            code = code,
            reference = reference,
            firstName = firstName,
            middleName = middleName,
            lastName = lastName,
            suffix = suffix,
            birthDate = birthDate,
            gender = gender,
            country = country,
            fullAddress = fullAddress,
            region = region,
            municipality = municipality,
            province = province,
            barangay = barangay,
            postalCode = postalCode,
            addressLine1 = addressLine1,
            addressLine2 = addressLine2,
            faceUrl = faceUrl,
            isPrivate = isPrivate,
            type = type,
            label = label,
            sequence = sequence,
            signature = signature,
            qrNationalId = qrNationalId?.toString() ?: reference,
            profession = profession,
            professionColor = professionColor,
            registrationDate = registrationDate,
            expiryDate = expiryDate,
            prcQrValue = if (prcQrValue != null && !prcQrValue.isNullOrEmpty()) prcQrValue else reference,
            nationality = nationality,
            owwaQrValue = if (owwaQrValue != null && !owwaQrValue.isNullOrEmpty()) owwaQrValue else reference,
            farmRegFarmerCodeQrValue = reference,
            bloodType = bloodType,
            maritalStatus = civilStatus,
            placeOfBirth = placeOfBirth,
            weight = weight,
            height = height,
            classification = classification,
            agencyCode = agencyCode,
            eyesColor = eyesColor,
            dlCodes = dlCodes.toStringList(),
            dlCodesDescriptions = dlCodeDescriptions.toStringList(),
            conditions = conditions,
            serialNumber = serialNumber,
            emergencyContactName = emergencyContactName,
            emergencyContactAddress = emergencyContactAddress,
            emergencyContactNumber = emergencyContactNumber,
            barcode = barcode,
            assistantSecretary = assistantSecretary,
            organDonation = organDonation,
            assistantSecretarySignature = assistantSecretarySignature,
            tinControlNumber = tinControlNumber,
            branchCode = branchCode,
            rdoCode = rdoCode,
            rdoCodeDescription = rdoCodeDescription,
            birQrValue = if (birQrValue != null && !birQrValue.isNullOrEmpty()) birQrValue else reference
        )
    }
}

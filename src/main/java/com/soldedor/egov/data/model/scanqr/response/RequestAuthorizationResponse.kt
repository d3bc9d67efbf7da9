/*
 * Holds the Gson-mapped reply to an authorization request: a status and message wrapper around one
 * Data record of a person's identity fields, with nested Payload and Response objects. Every field
 * is nullable and defaults to null, so keys absent from the JSON stay null. Data adds computed
 * properties that turn its yyyy-MM-dd date strings into display text and join the name parts into
 * one string. All classes implement java.io.Serializable.
 */
package com.soldedor.egov.data.model.scanqr.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

data class RequestAuthorizationResponse(
    @SerializedName(value = "status") val status: Int? =  null,
    @SerializedName(value = "message") val message: String? = null,
    @SerializedName(value = "data") val data: Data? = null
) : Serializable {

    /**
     * Data's own Serializable marker isn't enough on its own: nested Payload and Response values
     * must also be Serializable for a Data instance to serialize, and they are.
     */
    data class Data(
        @SerializedName(value = "id") val id: Int? = null,
        @SerializedName(value = "pcn") val pcn: String? = null,
        @SerializedName(value = "mobile") val mobile: String? = null,
        @SerializedName(value = "scope") val scope: String? = null,
        @SerializedName(value = "tracking_no") val trackingNo: String? = null,
        @SerializedName(value = "is_accepted") val isAccepted: Int? =  null,
        @SerializedName(value = "accepted_at") val acceptedAt: String? = null,
        @SerializedName(value = "first_name") val firstName: String? = null,
        @SerializedName(value = "middle_name") val middleName: String? = null,
        @SerializedName(value = "last_name") val lastName: String? = null,
        @SerializedName(value = "suffix") val suffix: String? = null,
        @SerializedName(value = "birth_date") val birthDate: String? = null,
        @SerializedName(value = "sex") val sex: String? = null,
        @SerializedName(value = "place_of_birth") val placeOfBirth: String? = null,
        @SerializedName(value = "date_issued") val dateIssued: String? = null,
        @SerializedName(value = "image") val photo: String? = null,
        @SerializedName(value = "payload") val payload: Payload? = null,
        @SerializedName(value = "response") val response: Response? = null,

        ) : Serializable {

        data class Payload(
            @SerializedName(value = "qr_value") val qrValue: String? = null,
            @SerializedName(value = "is_check") val isCheck: Int? = null
        ) : Serializable

        data class Response(
            @SerializedName(value = "full_name") val fullName: String? = null,
            @SerializedName(value = "photo") val photo: String? = null,
            @SerializedName(value = "email") val email: String? = null
        ) : Serializable

        /**
         * Parses birthDate as yyyy-MM-dd and reformats it in the default locale, then uppercases
         * it: "1990-03-05" gives "MARCH 05, 1990" under an English locale. A null birthDate gives
         * "", and text not starting with that pattern makes parse throw ParseException.
         */
        val transformedBirthDate: String
            get() {
                if (birthDate != null) {
                    val unFormattedDate = SimpleDateFormat(
                        "yyyy-MM-dd",
                        Locale.getDefault()
                    ).parse(birthDate)
                    val formattedDate = SimpleDateFormat(
                        "MMMM dd, yyyy",
                        Locale.getDefault()
                    ).format(unFormattedDate ?: Date())
                    return formattedDate.uppercase()
                }
                return ""
            }

        /**
         * Same conversion as transformedBirthDate, applied to dateIssued: "2021-11-30" gives
         * "NOVEMBER 30, 2021".
         */
        val transformedIssuedDate: String
            get() {
                if (dateIssued != null) {
                    val unFormattedDate = SimpleDateFormat(
                        "yyyy-MM-dd",
                        Locale.getDefault()
                    ).parse(dateIssued)
                    val formattedDate = SimpleDateFormat(
                        "MMMM dd, yyyy",
                        Locale.getDefault()
                    ).format(unFormattedDate ?: Date())
                    return formattedDate.uppercase()
                }
                return ""
            }

        /**
         * Wraps the suffix in parentheses, "Jr" becoming "(Jr)"; it returns "" for a null or empty
         * suffix, which getFullName then drops.
         */
        private val suffixLabel: String?
            get() {
                if (suffix.isNullOrEmpty()) {
                    return ""
                } else {
                    return "(${suffix})"
                }
            }

        /**
         * Never returns null. Null or empty name parts and a missing suffix are skipped, so no
         * extra spaces appear: "A C".
         */
        fun getFullName(): String?{
            // With first "Juan", middle null, last "Cruz" and suffix "Jr", the result is "Juan
            // Cruz (Jr)".
            return listOf(firstName, middleName, lastName, suffixLabel).filter { !it.isNullOrEmpty() }.joinToString(" ")
        }
    }
}

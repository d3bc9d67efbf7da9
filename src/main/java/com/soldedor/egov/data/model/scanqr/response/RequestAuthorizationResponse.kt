package com.soldedor.egov.data.model.scanqr.response

import com.google.gson.annotations.SerializedName as b_2
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Every field defaults to null, so a key missing from the payload leaves that property null.
 */
data class RequestAuthorizationResponse(
    @b_2(value = "status") val status: Int? =  null,
    @b_2(value = "message") val message: String? = null,
    @b_2(value = "data") val data: Data? = null
) : Serializable {

    data class Data(
        @b_2(value = "id") val id: Int? = null,
        @b_2(value = "pcn") val pcn: String? = null,
        @b_2(value = "mobile") val mobile: String? = null,
        @b_2(value = "scope") val scope: String? = null,
        @b_2(value = "tracking_no") val trackingNo: String? = null,
        @b_2(value = "is_accepted") val isAccepted: Int? =  null,
        @b_2(value = "accepted_at") val acceptedAt: String? = null,
        @b_2(value = "first_name") val firstName: String? = null,
        @b_2(value = "middle_name") val middleName: String? = null,
        @b_2(value = "last_name") val lastName: String? = null,
        @b_2(value = "suffix") val suffix: String? = null,
        @b_2(value = "birth_date") val birthDate: String? = null,
        @b_2(value = "sex") val sex: String? = null,
        @b_2(value = "place_of_birth") val placeOfBirth: String? = null,
        @b_2(value = "date_issued") val dateIssued: String? = null,
        @b_2(value = "image") val photo: String? = null,
        @b_2(value = "payload") val payload: Payload? = null,
        @b_2(value = "response") val response: Response? = null,

        ) : Serializable {

        data class Payload(
            @b_2(value = "qr_value") val qrValue: String? = null,
            @b_2(value = "is_check") val isCheck: Int? = null
        ) : Serializable

        data class Response(
            @b_2(value = "full_name") val fullName: String? = null,
            @b_2(value = "photo") val photo: String? = null,
            @b_2(value = "email") val email: String? = null
        ) : Serializable

        /**
         * Month names follow the device locale; "1990-03-05" gives "MARCH 05, 1990" in an English
         * locale. Null gives "", but text not in yyyy-MM-dd throws ParseException.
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
         * Same conversion and rules as transformedBirthDate.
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
         * A null or empty suffix gives "", so no empty parentheses appear; "Jr" becomes "(Jr)".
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
            return listOf(firstName, middleName, lastName, suffixLabel).filter { !it.isNullOrEmpty() }.joinToString(" ")
        }
    }
}

/*
 * Gson maps a response of an integer status, a message and an optional Data record onto these
 * models. Every field is nullable and defaults to null, so a missing JSON key leaves null. Each
 * nested class is Serializable, so the whole tree can travel as one Serializable object.
 */
package com.soldedor.egov.data.model.scanqr.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class InquireResponse(
    @field:SerializedName("status") val status: Int? = null,
    @field:SerializedName("message") val message: String? = null,
    @field:SerializedName("data") val data: Data? = null
) : Serializable {
    /**
     * Flags such as is_accepted are Ints, not Booleans, and response is a free-form
     * string-to-string map.
     */
    data class Data(
        @field:SerializedName("id") val id: Int? = null,
        @field:SerializedName("pcn") val pcn: String? = null,
        @field:SerializedName("mobile") val mobile: String? = null,
        @field:SerializedName("scope") val scope: String? = null,
        @field:SerializedName("tracking_no") val trackingNo: String? = null,
        @field:SerializedName("is_accepted") val isAccepted: Int? = null,
        @field:SerializedName("accepted_at") val acceptedAt: String? = null,
        @field:SerializedName("payload") val payload: Payload? = null,
        @field:SerializedName("response") val response: Map<String, String>? = null
    ) : Serializable {
        /**
         * Holds the qr_value string and the is_check integer flag from the payload object.
         */
        data class Payload(
            @field:SerializedName("qr_value") val qrValue: String? = null,
            @field:SerializedName("is_check") val isCheck: Int? = null
        ) : Serializable
    }
}

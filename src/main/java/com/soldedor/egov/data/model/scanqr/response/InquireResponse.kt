package com.soldedor.egov.data.model.scanqr.response

import com.google.gson.annotations.SerializedName as FieldAlias
import java.io.Serializable

/**
 * Every field is nullable with a default, so replies lacking status or data still build; callers
 * must null-check.
 */
data class InquireResponse(
    @field:FieldAlias("status") val status: Int? = null,
    @field:FieldAlias("message") val message: String? = null,
    @field:FieldAlias("data") val data: Data? = null
) : Serializable {
    /**
     * response is typed as a flat string-to-string map; other value shapes under that key don't
     * fit.
     */
    data class Data(
        @field:FieldAlias("id") val id: Int? = null,
        @field:FieldAlias("pcn") val pcn: String? = null,
        @field:FieldAlias("mobile") val mobile: String? = null,
        @field:FieldAlias("scope") val scope: String? = null,
        @field:FieldAlias("tracking_no") val trackingNo: String? = null,
        @field:FieldAlias("is_accepted") val isAccepted: Int? = null,
        @field:FieldAlias("accepted_at") val acceptedAt: String? = null,
        @field:FieldAlias("payload") val payload: Payload? = null,
        @field:FieldAlias("response") val response: Map<String, String>? = null
    ) : Serializable {
        /**
         * Nested types implement Serializable too; otherwise serializing a populated outer object
         * fails.
         */
        data class Payload(
            @field:FieldAlias("qr_value") val qrValue: String? = null,
            @field:FieldAlias("is_check") val isCheck: Int? = null
        ) : Serializable
    }
}

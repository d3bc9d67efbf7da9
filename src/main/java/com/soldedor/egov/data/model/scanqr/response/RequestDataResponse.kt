/*
 * Models a QR-scan JSON response that Gson maps through the SerializedName keys. A status and
 * message wrap a Data block holding share and reject texts plus a list of checkable listings.
 * Every field is nullable with a null default, so keys missing from the JSON stay null.
 */
package com.soldedor.egov.data.model.scanqr.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RequestDataResponse(
    @SerializedName("status") val status: Int? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("data") val data: Data? = null
) : Serializable {
    data class Data(
        @SerializedName("share_message_title") val shareMessageTitle: String? = null,
        @SerializedName("share_message_description") val shareMessageDescription: String? = null,
        @SerializedName("rejected_message_title") val rejectedMessageTitle: String? = null,
        @SerializedName("rejected_message_description") val rejectedMessageDescription: String? = null,
        @SerializedName("listings") val listings: List<Listings>? = null
    ) : Serializable {
        /**
         * isChecked arrives as a number, so callers compare it to an Int rather than to a Boolean.
         */
        data class Listings(
            @SerializedName("key") val key: String? = null,
            @SerializedName("label") val label: String? = null,
            @SerializedName("is_checked") val isChecked: Int? = null
        ) : Serializable
    }
}

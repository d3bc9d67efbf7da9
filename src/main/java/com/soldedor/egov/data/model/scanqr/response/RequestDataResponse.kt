package com.soldedor.egov.data.model.scanqr.response

import com.google.gson.annotations.SerializedName as FieldAlias
import java.io.Serializable

/**
 * Every field is nullable with a default, so a missing key leaves null. The nested types are also
 * Serializable, so the whole object graph can be Java-serialized.
 */
data class RequestDataResponse(
    @FieldAlias("status") val status: Int? = null,
    @FieldAlias("message") val message: String? = null,
    @FieldAlias("data") val data: Data? = null
) : Serializable {
    data class Data(
        @FieldAlias("share_message_title") val shareMessageTitle: String? = null,
        @FieldAlias("share_message_description") val shareMessageDescription: String? = null,
        @FieldAlias("rejected_message_title") val rejectedMessageTitle: String? = null,
        @FieldAlias("rejected_message_description") val rejectedMessageDescription: String? = null,
        @FieldAlias("listings") val listings: List<Listings>? = null
    ) : Serializable {
        /**
         * isChecked is an Int, not a Boolean.
         */
        data class Listings(
            @FieldAlias("key") val key: String? = null,
            @FieldAlias("label") val label: String? = null,
            @FieldAlias("is_checked") val isChecked: Int? = null
        ) : Serializable
    }
}

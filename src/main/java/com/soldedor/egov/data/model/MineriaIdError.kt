/*
 * Holds the error details an API returns as JSON, with Gson reading the snake_case keys, and turns
 * its raw code string into a fixed enum value.
 */
package com.soldedor.egov.data.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class MineriaIdError(
    val title: String? = null,
    @SerializedName("primary_label")
    val primaryLabel: String? = null,
    @SerializedName("secondary_label")
    val secondaryLabel: String? = null,
    val code: String? = null,
    @SerializedName("error_description")
    val errorDescription: String? = null,
): Serializable {
    fun mineriaIdErrorCode(): MineriaIdErrorCode {
        // Matching is exact and case-sensitive, so a null code or any unlisted string, such as
        // "bad_request_message", yields UNKNOWN.
        return when(code) {
            "BAD_REQUEST_MESSAGE" -> MineriaIdErrorCode.BAD_REQUEST_MESSAGE
            "NOT_FOUND_MESSAGE" -> MineriaIdErrorCode.NOT_FOUND_MESSAGE
            "INVALID_RESPONSE_MESSAGE" -> MineriaIdErrorCode.INVALID_RESPONSE_MESSAGE
            "ACCOUNT_NOT_VERIFIED" -> MineriaIdErrorCode.ACCOUNT_NOT_VERIFIED
            else -> MineriaIdErrorCode.UNKNOWN
        }
    }
}

package com.soldedor.egov.data.model

enum class MineriaIdErrorCode {
    BAD_REQUEST_MESSAGE,
    NOT_FOUND_MESSAGE,
    INVALID_RESPONSE_MESSAGE,
    ACCOUNT_NOT_VERIFIED,
    /**
     * Fallback for any code string that mineriaIdErrorCode does not list.
     */
    UNKNOWN,
}

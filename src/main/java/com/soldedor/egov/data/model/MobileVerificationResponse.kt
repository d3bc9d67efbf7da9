/*
 * Holds a verification reply whose fields may be absent and converts it to non-null data.
 */
package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName

/**
 * Raw mobile verification response.
 */
public data class MobileVerificationResponse(
    @field:SerializedName(value = "has_pin") val hasPin: Boolean?,
    @field:SerializedName(value = "device_id") val deviceId: String?,
) {

    /**
     * A missing has_pin becomes false and a missing device_id an empty string.
     */
    public fun toData(): MobileVerificationData = MobileVerificationData(hasPin ?: false, deviceId ?: "")
}

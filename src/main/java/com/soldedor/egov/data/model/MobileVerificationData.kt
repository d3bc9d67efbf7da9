package com.soldedor.egov.data.model

/**
 * Domain model for mobile/PIN verification.
 */
public data class MobileVerificationData(
    val hasPin: Boolean,
    val deviceId: String,
)

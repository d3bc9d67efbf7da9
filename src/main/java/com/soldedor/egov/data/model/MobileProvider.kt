package com.soldedor.egov.data.model

/**
 * Domain model for a mobile provider.
 */
public data class MobileProvider(
    val providerName: String,
    val prefixList: List<String>,
)

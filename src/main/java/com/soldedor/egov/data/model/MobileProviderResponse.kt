package com.soldedor.egov.data.model

/**
 * Raw mobile providers response.
 */
public data class MobileProviderResponse(val data: MobileProviderData)

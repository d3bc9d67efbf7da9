/*
 * Pairs a URL with an auth code; both are required, non-null strings.
 */
package com.soldedor.egov.data.model

data class SsoMetaData(
    val url: String,
    val authCode: String,
)

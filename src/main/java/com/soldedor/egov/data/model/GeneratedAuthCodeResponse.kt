/*
 * Carries an optional message and an optional auth code payload.
 */
package com.soldedor.egov.data.model

data class GeneratedAuthCodeResponse(
    val message : String?,
    val data : GeneratedAuthCodeData?
)

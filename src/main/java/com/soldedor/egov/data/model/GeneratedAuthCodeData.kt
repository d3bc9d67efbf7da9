package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName as FieldAlias

/**
 * authCode comes from the key auth_code and may be null.
 */
data class GeneratedAuthCodeData(
    @FieldAlias("auth_code")
    val authCode : String?
)

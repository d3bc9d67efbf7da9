/*
 * Request body with one municipality code, which Gson writes under a snake_case key.
 */
package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName

data class LGUForm (
    @SerializedName("municipality_code")
    val municipalityCode : String
)

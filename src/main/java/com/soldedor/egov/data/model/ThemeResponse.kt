/*
 * Wraps the optional theme under the JSON "data" key, null when absent.
 */
package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName

data class ThemeResponse(
    @field:SerializedName("data")
    val data: ThemeData? = null,
)

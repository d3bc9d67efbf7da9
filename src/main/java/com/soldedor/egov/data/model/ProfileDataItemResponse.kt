/*
 * Gson item reading is_valid as a non-nullable Int.
 */
package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName

data class ProfileDataItemResponse(
    @SerializedName("is_valid") val isValid : Int
)

package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * isValid is a non-null Int, not a Boolean, and has no default.
 */
data class ProfileDataItemResponse(
    @b_2("is_valid") val isValid : Int
)

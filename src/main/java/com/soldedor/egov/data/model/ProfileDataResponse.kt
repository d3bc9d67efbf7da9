package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * data is nullable but has no default, so callers must pass it explicitly.
 */
data class ProfileDataResponse (
    @b_2("data") val data : ProfileDataItemResponse?
        )

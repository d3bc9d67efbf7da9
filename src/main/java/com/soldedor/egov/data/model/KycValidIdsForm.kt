package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Both fields are optional and stay null unless given.
 */
data class KycValidIdsForm(
    @b_2("file_url")
    val fileUrl : String? = null,
    val type : String? = null
)

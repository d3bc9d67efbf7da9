package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Unlike its sibling models, this class is not Serializable.
 */
data class MineriaIdForm(
    @b_2("file_url")
    val fileUrl: String? = null,
)

package com.soldedor.egov.data.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName as b_2

/**
 * status is free text, not mapped to an enum; all fields nullable.
 */
data class MineriaIdStatus(
    @b_2("status")
    val status: String? = null,
    @b_2("title")
    val title: String? = null,
    @b_2("description")
    val description: String? = null,
): Serializable

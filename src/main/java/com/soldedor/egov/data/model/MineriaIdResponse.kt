package com.soldedor.egov.data.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName as b_2

/**
 * data defaults to null, so callers must check it before use.
 */
data class MineriaIdResponse(
    @b_2("data")
    val data: MineriaId? = null,
): Serializable

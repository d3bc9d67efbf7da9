package com.soldedor.egov.data.model

import java.io.Serializable
import qs.b_2

/**
 * data defaults to null, so callers must check it before use.
 */
data class MineriaIdResponse(
    @b_2("data")
    val data: MineriaId? = null,
): Serializable

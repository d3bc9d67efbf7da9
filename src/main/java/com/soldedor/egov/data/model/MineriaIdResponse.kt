/*
 * Wraps the payload found under the JSON key data, which is null when that key is absent.
 */
package com.soldedor.egov.data.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class MineriaIdResponse(
    @SerializedName("data")
    val data: MineriaId? = null,
): Serializable

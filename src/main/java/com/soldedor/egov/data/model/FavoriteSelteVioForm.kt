package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName

/**
 * Each property is serialized under the snake_case key given by its SerializedName.
 */
data class FavoriteSelteVioForm(
    @SerializedName("service_id") val serviceId: List<String>,
    @SerializedName("sequence") val sequence: List<String>
)

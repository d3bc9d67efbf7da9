package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName as FieldAlias

/**
 * Each property is serialized under the snake_case key given by its FieldAlias.
 */
data class FavoriteSelteVioForm(
    @FieldAlias("service_id") val serviceId: List<String>,
    @FieldAlias("sequence") val sequence: List<String>
)

package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName as FieldAlias

/**
 * The updates property is read from and written to the "panel" key.
 */
data class UpdatesPanel(
    @FieldAlias("panel") val updates: Updates
)

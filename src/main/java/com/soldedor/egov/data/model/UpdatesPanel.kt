/*
 * Unwraps the JSON "panel" object into an Updates value named updates.
 */
package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName

data class UpdatesPanel(
    @SerializedName("panel") val updates: Updates
)

/*
 * Holds one provision record read by Gson, with hex_code and digital_id taken from snake_case JSON
 * keys, and turns it into a database entity.
 */
package com.soldedor.egov.data.model.goid.response

import com.soldedor.egov.data.database.local.entity.GoIdEntity
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GoIDProvision(
    val id: Long? = null,
    val ir: String? = null,
    val pc: String? = null,
    @field:SerializedName("hex_code") val hexCode: String? = null,
    val type: String? = null,
    val status: String? = null,
    @field:SerializedName("digital_id") val digitalId: Long? = null
) : Serializable {
    /**
     * Arguments are positional, so their order must match GoIdEntity's constructor; null fields
     * pass through as null.
     */
    fun toGoIdEntity() = GoIdEntity(
        id, pc, ir, hexCode, type, status, digitalId
    )
}

/*
 * Holds a locally stored GoID record, every field nullable and defaulting to null, and converts it
 * to the GoIDProvision response model.
 */
package com.soldedor.egov.data.database.local.entity

import com.soldedor.egov.data.model.goid.response.GoIDProvision
import java.io.Serializable

data class GoIdEntity(
    val id: Long? = null,
    val pc: String? = null,
    val ir: String? = null,
    val hexCode: String? = null,
    val type: String? = null,
    val status: String? = null,
    val digitalId: Long? = null,
    ) : Serializable {

    /**
     * Arguments are positional with ir before pc, so their order must follow GoIDProvision's
     * constructor.
     */
    fun toGoIdProvision() = GoIDProvision(
        id,
        ir,
        pc,
        hexCode,
        type,
        status,
        digitalId
    )
}

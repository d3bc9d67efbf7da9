/*
 * Serializable holder of an optional scheme list. defaultBuildConfig ignores the receiver and
 * returns a new instance whose list is null.
 */
package com.soldedor.egov.data.model

import java.io.Serializable

data class SchemesProperties(val schemes: List<String>? = null) : Serializable {
    fun defaultBuildConfig(): SchemesProperties {
        return SchemesProperties()
    }
}

package com.soldedor.egov.data.database.local.entity

import java.io.Serializable

data class ThemeEntity(
    val id: Int,
    val name: String? = null,
    val splashTheme: String? = null,
    val loginTheme: String? = null,
    val homeTheme: String? = null,
    val isActive: Int? = null

) : Serializable {

    /**
     * Only 1 returns true; a null isActive counts as inactive.
     */
    fun isThemeActive(): Boolean {
        return isActive == 1
    }
}

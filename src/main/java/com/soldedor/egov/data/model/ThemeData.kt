/*
 * Gson model of a theme whose snake_case JSON keys map to Kotlin property names, and which
 * converts to a stored ThemeEntity.
 */
package com.soldedor.egov.data.model

import com.soldedor.egov.data.database.local.entity.ThemeEntity
import com.google.gson.annotations.SerializedName

data class ThemeData(
    @field:SerializedName("id")
    val id: Int,
    @field:SerializedName("name")
    val name: String? = null,
    @field:SerializedName("splash_screen")
    val splashTheme: String? = null,
    @field:SerializedName("login_bg")
    val loginTheme: String? = null,
    @field:SerializedName("dashboard_theme")
    val homeTheme: String? = null,
    @field:SerializedName("is_active")
    val isActive: Int? = null,
) {
    /**
     * Arguments are positional, so their order must match ThemeEntity's constructor parameters;
     * null fields pass through as they are.
     */
    fun toEntity(): ThemeEntity = ThemeEntity(
        this.id,
        this.name,
        this.splashTheme,
        this.loginTheme,
        this.homeTheme,
        this.isActive
    )
}

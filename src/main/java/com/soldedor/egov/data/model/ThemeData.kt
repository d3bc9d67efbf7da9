package com.soldedor.egov.data.model

import com.soldedor.egov.data.database.local.entity.ThemeEntity
import com.google.gson.annotations.SerializedName as FieldAlias

/**
 * Only id is required; every other field defaults to null when absent.
 */
data class ThemeData(
    @field:FieldAlias("id")
    val id: Int,
    @field:FieldAlias("name")
    val name: String? = null,
    @field:FieldAlias("splash_screen")
    val splashTheme: String? = null,
    @field:FieldAlias("login_bg")
    val loginTheme: String? = null,
    @field:FieldAlias("dashboard_theme")
    val homeTheme: String? = null,
    @field:FieldAlias("is_active")
    val isActive: Int? = null,
) {
    /**
     * Arguments are positional, so their order must match ThemeEntity's constructor; isActive
     * passes through as the raw Int.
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

/*
 * Describes one settings row; unset fields default to zero, empty text or ACCOUNT_SETTINGS.
 */
package com.soldedor.egov.ui.settings

import androidx.annotation.Keep

@Keep
data class ItemSection(
    val drawableResId: Int = 0,
    val name: String = "",
    val type: Type = Type.ACCOUNT_SETTINGS,
    val status: String = "",
)

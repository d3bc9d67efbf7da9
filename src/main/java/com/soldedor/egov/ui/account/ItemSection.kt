/*
 * One account entry holding an icon resource id, a label and its Type.
 */
package com.soldedor.egov.ui.account

import androidx.annotation.Keep

@Keep
data class ItemSection(
    val drawableResId: Int = 0,
    val name: String = "",
    val type: Type = Type.PERSONAL_INFORMATION
)

/*
 * Holds one titled group of settings rows, drawn under a single header.
 */
package com.soldedor.egov.ui.settings

import androidx.annotation.Keep

@Keep
data class GroupSection(
    val title: String = "",
    val items: List<ItemSection> = emptyList(),
)

/*
 * A titled group of account items; defaults give an empty title and list.
 */
package com.soldedor.egov.ui.account

import androidx.annotation.Keep

@Keep
data class GroupSection(
    val title: String = "",
    val items: List<ItemSection> = emptyList()
)

/*
 * Renders a single row of a grid laid out inside a lazy list. An instance holds the row's layout
 * settings, the whole data list, an optional key selector and the cell content; invoking it with
 * row index i fills nColumns equally weighted cells from data, starting at i * nColumns. Cells
 * past the end of data become spacers of the same weight, so a short last row keeps the column
 * widths.
 */
package com.soldedor.egov.util.extension

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Content of one grid row inside a lazy list: [nColumns] equally weighted cells,
 * with spacers filling the cells past the end of [data].
 */
private class LazyListScopeKtGridItems2<T : Any>(
    private val modifier: Modifier,
    private val horizontalArrangement: Arrangement.Horizontal,
    private val verticalAlignment: Alignment.Vertical,
    private val nColumns: Int,
    private val data: List<T>,
    private val keySelector: ((T) -> Any)?,
    private val itemContent: @Composable BoxScope.(T) -> Unit
) {

    @Composable
    operator fun invoke(
        items: LazyItemScope,
        i: Int
    ) {
        Row(
            modifier = modifier,
            horizontalArrangement = horizontalArrangement,
            verticalAlignment = verticalAlignment
        ) {
            for (column in 0 until nColumns) {
                // With nColumns 3, row i = 2 covers indices 6, 7 and 8; if data has 7 items, index
                // 6 is drawn and 7 and 8 become spacers.
                val index = i * nColumns + column
                if (index < data.size) {
                    val item = data[index]
                    // Keying by the selected value lets Compose keep each cell's state tied to its
                    // item; without a selector the key is null.
                    key(keySelector?.invoke(item)) {
                        Box(
                            modifier = Modifier.weight(1f, true),
                            propagateMinConstraints = true
                        ) {
                            itemContent(item)
                        }
                    }
                } else {
                    Spacer(modifier = Modifier.weight(1f, true))
                }
            }
        }
    }
}

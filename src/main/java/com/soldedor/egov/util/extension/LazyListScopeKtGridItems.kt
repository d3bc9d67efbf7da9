/*
 * Extends lazy lists with a grid that composes only the rows near the screen, each row placing its
 * own fixed number of cells.
 */
package com.soldedor.egov.util.extension

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Lays [data] out as a grid inside a lazy list: one list item per row of [nColumns] equally
 * weighted cells; the cells past the end of the data stay empty.
 */
fun <T : Any> LazyListScope.gridItems(
    data: List<T>,
    modifier: Modifier = Modifier,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    verticalAlignment: Alignment.Vertical = Alignment.Top,
    nColumns: Int = 2,
    key: ((T) -> Any)? = null,
    itemContent: @Composable BoxScope.(T) -> Unit
) {
    // Rounds up without floats, so 5 items in 2 columns give 1 + 4/2 = 3 rows; empty data gives 0
    // rows. nColumns must be at least 1.
    val rows = if (data.isEmpty()) 0 else 1 + (data.size - 1) / nColumns
    items(rows) { row ->
        Row(modifier = modifier, horizontalArrangement = horizontalArrangement, verticalAlignment = verticalAlignment) {
            for (column in 0 until nColumns) {
                // Row-major order: in 2 columns, row 2 and column 1 give item 5.
                val index = row * nColumns + column
                if (index < data.size) {
                    val item = data[index]
                    // Keys each cell by the caller's key, so the cell's state follows its item
                    // when items shift between rows.
                    key(key?.invoke(item)) {
                        Box(modifier = Modifier.weight(1f, true), propagateMinConstraints = true) {
                            itemContent(item)
                        }
                    }
                } else {
                    // The filler takes the same weight, so a short last row keeps its cells as
                    // wide as those in full rows.
                    Spacer(modifier = Modifier.weight(1f, true))
                }
            }
        }
    }
}

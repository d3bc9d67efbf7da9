package com.soldedor.egov.util.composable

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import grid.GridSpec

/**
 * A grid that is not lazy (for use inside a scrolling column): itemCount items, row by row, in
 * the columns of spec, each cell padded by contentPadding.
 */
@Composable
fun VerticalGrid(
    modifier: Modifier,
    spec: GridSpec,
    itemCount: Int,
    contentPadding: PaddingValues,
    content: @Composable (Int) -> Unit
) {
    val columns = when (spec) {
        is GridSpec.Fixed -> spec.count.coerceAtLeast(1)
    }
    Column(modifier = modifier) {
        for (start in 0 until itemCount step columns) {
            Row {
                for (index in start until start + columns) {
                    Box(modifier = Modifier.weight(1f).padding(contentPadding)) {
                        if (index < itemCount) content(index)
                    }
                }
            }
        }
    }
}

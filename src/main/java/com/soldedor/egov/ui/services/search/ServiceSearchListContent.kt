/*
 * Renders the grouped municipality list as a composable function object. Each map entry of the UI
 * state becomes a header item followed by one row per municipality, and each row has a divider
 * beneath it. Scroll position lives in the LazyListState supplied by the caller, and row taps are
 * forwarded unchanged to onSelectMunicipality.
 */
package com.soldedor.egov.ui.services.search

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.soldedor.egov.data.model.Municipality
import com.soldedor.egov.ui.services.search.components.HeaderContainer
import com.soldedor.egov.ui.services.search.components.MunicipalityItemContainer
import theme.ColorPalette

internal class ServiceSearchListContent(
    private val lazyListState: LazyListState,
    private val uiState: ServiceSearchUiState,
    private val onSelectMunicipality: (Municipality) -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = lazyListState,
        ) {
            // Groups appear in the map's own iteration order; an empty map yields only the
            // trailing spacer.
            uiState.groupMunicipalities.forEach { (key, value) ->
                item {
                    Spacer(modifier = Modifier.size(28.dp))
                    HeaderContainer(key = key)
                }
                // Rows are addressed by position within the group, so a group of three emits
                // indices 0 to 2.
                items(value.size) {
                    MunicipalityItemContainer(
                        item = value[it],
                        onSelectMunicipality = onSelectMunicipality,
                    )
                    Divider(
                        modifier = Modifier
                            .fillMaxWidth(1f)
                            .padding(horizontal = 20.dp),
                        color = ColorPalette.divider,
                    )
                }
            }
            // Bottom padding after the last group.
            item { Spacer(modifier = Modifier.size(24.dp)) }
        }
    }
}

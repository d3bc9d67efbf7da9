/*
 * Lists the sub-agencies from SubAgencyUiState as cards that report taps through onResourceClick.
 * When loading has finished and the list is empty, it shows a centred notice instead. Scroll
 * position is kept in the caller's listState.
 */
package com.soldedor.egov.ui.services.sub_agency

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.soldedor.egov.data.database.local.entity.SubAgencyEntity
import com.soldedor.egov.ui.components.DefaultLabel
import com.soldedor.egov.ui.services.sub_agency.components.ServiceItemContainer

/** The agency's sub-agencies, one card each; once loaded with none, a line that says so. */
@Composable
fun SubAgencyContentList(
    uiState: SubAgencyUiState,
    listState: LazyListState,
    onResourceClick: (SubAgencyEntity) -> Unit
) {
    LazyColumn(modifier = Modifier.fillMaxSize(), state = listState) {
        items(uiState.subAgencies) {
            // The spacer sits before each card, so the first card is also 8dp below the top of the
            // list.
            Spacer(modifier = Modifier.height(8.dp))
            ServiceItemContainer(it, onResourceClick)
        }
        // The notice appears only when loading is over and nothing came back. While isLoading is
        // true an empty list shows nothing, and once any item exists the notice is never added.
        if (!uiState.isLoading && uiState.subAgencies.isEmpty()) {
            item {
                // The 56dp top padding pushes the centred message down from the top of the list.
                DefaultLabel(
                    text = "No Services found.",
                    modifier = Modifier.fillMaxWidth().padding(top = 56.dp),
                    color = Color(0XFF606774),
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

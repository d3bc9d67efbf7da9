/*
 * Lays out uiState.appServices as a grid of equal-width tiles, each with an icon and a name. Every
 * tile, whatever its code, reports a tap through onMainService, and the caller decides what MORE
 * and LESS do.
 */
package com.soldedor.egov.ui.home.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberImagePainter
import com.soldedor.egov.data.model.AppService
import com.soldedor.egov.ui.components.DefaultLabel
import com.soldedor.egov.ui.home.HomeUiState

// The service shortcuts, four to a row; MORE and LESS are tiles like the others.
@Composable
fun HomeMainServicesContainer(uiState: HomeUiState, onMainService: (AppService) -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        // chunked(4) splits the list into rows. For example, 10 services become rows of 4, 4 and
        // 2.
        uiState.appServices.chunked(4).forEach { row ->
            Spacer(modifier = Modifier.height(16.dp))
            Row(horizontalArrangement = Arrangement.Start) {
                row.forEach { service ->
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .clickable { onMainService(service) },
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Image(
                            painter = rememberImagePainter(service.iconUrl),
                            contentDescription = null,
                            modifier = Modifier.size(48.dp)
                        )
                        DefaultLabel(
                            text = service.name ?: "",
                            fontSize = 12.sp,
                            textAlign = TextAlign.Center,
                            maxLines = 2
                        )
                    }
                }
                // Short rows are filled with weighted spacers. A row of 2 gets 2 spacers, so its
                // tiles keep a quarter of the width instead of stretching to half each.
                repeat(4 - row.size) { Spacer(modifier = Modifier.weight(1f)) }
            }
        }
    }
}

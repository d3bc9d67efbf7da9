/*
 * Fills a lazy list with two items, where the first holds every document row and the second holds
 * a footer. Each row is preceded by an 8 dp spacer. The footer shows a spinner while listState is
 * PAGINATING and an end label otherwise. The object is handed over where a LazyListScope receiver
 * block is expected.
 */
package com.soldedor.egov.ui.history.egovdocs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.soldedor.egov.data.database.local.entity.NotifDocsEntity
import com.soldedor.egov.data.model.ListState
import com.soldedor.egov.ui.components.DefaultLabel
import com.soldedor.egov.ui.history.egovdocs.components.EGovDocItemContainer
import theme.LabelColor

class HistoryEGovDocsContentLazyColumnLambda(private val uiState: HistoryEGovDocsUiState, private val onSelectEgovDocs: (NotifDocsEntity) -> Unit, private val listState: ListState) : Function1<LazyListScope, Unit> {
    override fun invoke(LazyColumn: LazyListScope) {

        // All rows sit inside a single item, so they are composed together rather than one lazy
        // item per row. With three documents, this emits three spacer-and-row pairs followed by a
        // 32 dp gap.
        LazyColumn.item {
            uiState.eGovDocs.forEach {
                Spacer(modifier = Modifier.height(8.dp))
                EGovDocItemContainer(
                    eGovDocsNotification = it,
                    onSelectEgovDocs = onSelectEgovDocs
                )
            }
            Spacer(modifier = Modifier.height(32.dp))
        }

        // The footer is added even when eGovDocs is empty, so an empty list still shows the label
        // or spinner, with 42 dp above it and 100 dp below it.
        LazyColumn.item {
            Spacer(modifier = Modifier.height(42.dp))
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                when {
                    // Only PAGINATING shows the 24 dp progress indicator, and every other
                    // ListState value falls through to the end label.
                    listState == ListState.PAGINATING -> {
                        CircularProgressIndicator(
                            modifier = Modifier.size(24.dp)
                        )
                    }

                    else -> {
                        DefaultLabel(
                            text = "End of Results",
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 20.dp),
                            color = LabelColor,
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.height(100.dp))
        }
    }
}

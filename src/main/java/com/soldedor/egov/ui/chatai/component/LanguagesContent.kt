/*
 * Shows a dialog listing languages. Tapping a row passes that language to onLanguageSelected, and
 * a dismiss request calls onDismiss. Selecting a row does not close the dialog by itself, so the
 * caller must stop showing it in response to either callback.
 */
package com.soldedor.egov.ui.chatai.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.soldedor.egov.data.database.local.entity.LanguageEntity
import com.soldedor.egov.ui.components.DefaultLabel

@Composable
fun LanguagesContent(
    items: List<LanguageEntity>,
    onLanguageSelected: (LanguageEntity) -> Unit,
    onDismiss: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = { onDismiss() },
        confirmButton = {},
        dismissButton = {},
        title = {},
        text = {
            LazyColumn {
                items(items) { lang ->
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable {
                                onLanguageSelected(lang)
                            }
                            .padding(16.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // A language with a null label still gets a tappable row, shown with empty
                        // text.
                        DefaultLabel(
                            lang.label ?: "",
                        )
                    }
                }
            }
        },
    )
}

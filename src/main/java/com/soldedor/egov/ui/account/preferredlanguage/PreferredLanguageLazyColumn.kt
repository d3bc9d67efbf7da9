/*
 * Renders the preferred-language screen as one scrolling list: a fixed item first, then one row
 * and a divider for each language in the UI state, then a second fixed item. The caller owns the
 * scroll state and the selection callback. The callback is passed unchanged to every row, so what
 * a tap does is decided by whoever supplies onSelectLanguage.
 */
package com.soldedor.egov.ui.account.preferredlanguage

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.soldedor.egov.ui.account.components.LanguageItemContainer

@Composable
fun PreferredLanguageLazyColumn(
    lazyListState: LazyListState,
    uiState: PreferredLanguageUiState,
    onSelectLanguage: (Language) -> Unit,
) {
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = lazyListState
    ) {
        item(content = ComposableSingletonsPreferredLanguageFragmentKt.`lambda-1`)
        // Rows keep the order of uiState.languages, and an empty list leaves only the two fixed
        // items.
        items(items = uiState.languages) { language ->
            LanguageItemContainer(
                language = language,
                onSelectLanguage = onSelectLanguage
            )
            // Every row gets its own divider, the last one included, inset 20 dp on both sides.
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
                color = Color(0xFFE4E6E8)
            )

        }
        item(content = ComposableSingletonsPreferredLanguageFragmentKt.`lambda-2`)
    }
}

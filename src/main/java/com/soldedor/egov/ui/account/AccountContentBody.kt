/*
 * Renders the account screen body as a lazy list over the grouped sections in the UI state. Each
 * group adds one list item with its title between two 24 dp spacers, followed by one item per
 * entry. Tapping an entry picks one of three navigation callbacks by its type; any other type does
 * nothing. The list state comes from the caller, which therefore owns the scroll position.
 */
package com.soldedor.egov.ui.account

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.soldedor.egov.ui.account.components.HeaderContainer
import com.soldedor.egov.ui.account.components.ItemSectionContainer

internal class AccountContentBody(
    private val lazyListState: LazyListState,
    private val uiState: AccountUiState,
    private val onNavigateToPersonalInformation: () -> Unit,
    private val onNavigateToPreferredLanguage: () -> Unit,
    private val onNavigateToAccessAndControl: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = lazyListState,
        ) {
            // Groups appear in groupSections order, and a group with no items still shows its
            // header.
            uiState.groupSections.forEach { group ->
                item {
                    Spacer(modifier = Modifier.height(24.dp))
                    HeaderContainer(text = group.title)
                    Spacer(modifier = Modifier.height(24.dp))
                }
                // Each entry is its own lazy item, so its trailing 42 dp spacer is repeated after
                // every entry, including the last one in a group.
                items(items = group.items) { item ->
                    ItemSectionContainer(item) { itemSection ->
                        when (itemSection.type) {
                            Type.PERSONAL_INFORMATION -> onNavigateToPersonalInformation()
                            Type.PREFERRED_LANGUAGE -> onNavigateToPreferredLanguage()
                            Type.ACCESS_AND_CONTROL -> onNavigateToAccessAndControl()
                            else -> Unit
                        }
                    }
                    Spacer(modifier = Modifier.height(42.dp))
                }
            }
        }
    }
}

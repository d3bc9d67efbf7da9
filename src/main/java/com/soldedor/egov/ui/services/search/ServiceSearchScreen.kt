/*
 * Draws the LGU picker from a ServiceSearchUiState that the caller owns. Every user action only
 * goes out through a callback, so the screen changes only when the caller passes a new state.
 * Typing goes to onSearchChanged, a chip tap to onSelectProvince, and a pull-down to onGetProfile.
 * The list area takes all the height left under the top bar, search field and province chips.
 */
package com.soldedor.egov.ui.services.search

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshState
import com.soldedor.egov.data.model.Municipality
import com.soldedor.egov.data.model.Province
import com.soldedor.egov.ui.components.DefaultLabel
import com.soldedor.egov.ui.components.DefaultTextField
import com.soldedor.egov.ui.components.DefaultTopBar
import theme.ColorPalette

/**
 * The municipality search: a name filter, the provinces to pick from, and the picked province's
 * municipalities grouped by first letter. Pulling down reloads the profile and the lists.
 */
@Composable
fun ServiceSearchScreen(
    uiState: ServiceSearchUiState,
    swipeRefreshState: SwipeRefreshState,
    lazyListState: LazyListState,
    focusRequester: FocusRequester,
    focusManager: FocusManager,
    onGetProfile: () -> Unit,
    onSearchChanged: (String) -> Unit,
    onSelectProvince: (Province) -> Unit,
    onSelectMunicipality: (Municipality) -> Unit,
    onNavigateBack: () -> Unit
) {
    // The list area below uses weight(1f), so the top bar, field and chip row keep their natural
    // heights and the list gets the rest.
    Column(modifier = Modifier.fillMaxSize().background(Color.White)) {
        DefaultTopBar(title = "Select LGU", onBackClick = onNavigateBack)
        // The field shows uiState.keyword, so typed text appears only after the caller writes it
        // back into the state. The keyboard's search action just drops focus; filtering happens
        // through onSearchChanged on each change.
        DefaultTextField(
            value = uiState.keyword,
            onValueChange = onSearchChanged,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp).focusRequester(focusRequester),
            placeholder = "Search municipality",
            keyboardActions = KeyboardActions(onSearch = { focusManager.clearFocus() })
        )
        LazyRow(
            contentPadding = PaddingValues(horizontal = 20.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Chips are matched by code, not by object. When no province is picked,
            // uiState.province is null and no chip is drawn as selected.
            items(uiState.provinces) { province ->
                val selected = province.code == uiState.province?.code
                // The border comes first and the padding last, so the border wraps the whole chip
                // and the tap area includes the 12dp by 6dp inner padding.
                DefaultLabel(
                    text = province.name,
                    modifier = Modifier
                        .border(1.dp, if (selected) ColorPalette.selectedColor else ColorPalette.borderColor, RoundedCornerShape(20.dp))
                        .clickable { onSelectProvince(province) }
                        .padding(horizontal = 12.dp, vertical = 6.dp),
                    color = if (selected) ColorPalette.selectedColor else ColorPalette.textColor
                )
            }
        }
        // The indicator follows swipeRefreshState, which this function never changes.
        SwipeRefresh(state = swipeRefreshState, onRefresh = onGetProfile, modifier = Modifier.weight(1f)) {
            // The builder returns the list content, which is invoked here in place. Scroll
            // position lives in the caller's lazyListState, so it survives recomposition.
            ServiceSearchListContent(lazyListState, uiState, onSelectMunicipality).invoke()
        }
    }
}

/*
 * Lays out the news screen as one full-size column: a top bar, a title and subtitle, a horizontal
 * row of category chips, and a pull-to-refresh area that holds the news list. The caller's
 * NewsUiState feeds both the chip row and the list. The same selectedNewsId state object is handed
 * to each of them. The onRefresh callback is wired to two places, the swipe gesture and the chip
 * row's callback.
 */
package com.soldedor.egov.ui.news

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.soldedor.egov.data.model.ListState
import com.soldedor.egov.data.model.NewsCategoriesEntity
import com.soldedor.egov.data.model.NewsEntity
import com.soldedor.egov.ui.components.DefaultLabel
import com.soldedor.egov.ui.components.DefaultTopBar
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshState

/**
 * Holds no state of its own: the caller creates and keeps the scroll, refresh and selection
 * states, and pagingState is only passed through to the list.
 */
@Composable
fun NewsContent(
    newsCategoryUiState: NewsUiState,
    swipeRefreshState: SwipeRefreshState,
    listState: LazyListState,
    imageListState: LazyListState,
    onClickBackIcon: () -> Unit,
    onRefresh: () -> Unit,
    selectedNewsId: MutableState<NewsCategoriesEntity?>,
    onOpenWebView: (String) -> Unit,
    pagingState: ListState
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        DefaultTopBar(
            text = "News",
            onNavigateBack = onClickBackIcon,
            onNavigateHome = {}
        )

        Spacer(modifier = Modifier.height(24.dp))

        DefaultLabel(
            text = "News and Articles",
            modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
            color = Color.Black,
            fontSize = 17.sp,
            fontWeight = FontWeight.Bold
        )

        Spacer(modifier = Modifier.height(2.dp))

        DefaultLabel(
            text = "Latest updates and news",
            modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
            color = Color.Black
        )

        // The gaps here and above (24, 2, 15 and 16 dp) are fixed and do not depend on the state.
        Spacer(modifier = Modifier.height(15.dp))

        // Choosing a category reloads the list for it.
        LazyRow(content = CategoryRowContent(newsCategoryUiState, selectedNewsId) { onRefresh() })

        Spacer(modifier = Modifier.height(16.dp))

        // Modifier.weight(1f) gives this area whatever height the fixed-height header items leave,
        // which bounds the list inside it; NewsColumnContent returns composable content, and the
        // trailing () runs it here.
        SwipeRefresh(state = swipeRefreshState,
            onRefresh = onRefresh,
            modifier = Modifier.weight(1f)
        ) {
            // The list gets the same selection as the chip row, so the list and the highlight
            // follow one value.
            NewsColumnContent(listState, selectedNewsId, imageListState, newsCategoryUiState, onOpenWebView, pagingState)()
        }
    }
}

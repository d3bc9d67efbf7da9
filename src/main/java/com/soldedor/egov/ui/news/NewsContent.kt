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
import androidx.compose.runtime.getValue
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

@Composable
fun NewsContent(
    state: NewsUiState,
    swipeRefreshState: SwipeRefreshState,
    listState: LazyListState,
    categoryListState: LazyListState,
    onBack:() -> Unit,
    onRefresh: () -> Unit,
    onCategorySelected: (NewsCategoriesEntity) -> Unit,
    onNewsClick: (NewsEntity) -> Unit,
    listStateData: ListState
) {
    // Held with remember so it survives recomposition. It starts as null, so no category chip is
    // highlighted at first.
    val selectedCategory by remember { mutableStateOf<NewsCategoriesEntity?>(null) }

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        DefaultTopBar(
            text = "News",
            onClickTxt = false,
            onClick = onBack,
            icon = {}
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

        Spacer(modifier = Modifier.height(15.dp))

        LazyRow {
            // Rows are matched to categories by list position because no item key is given.
            items(state.newsCategories) { category ->
                NewsCategoryItem(
                    category = category,
                    isSelected = category == selectedCategory,
                    onClick = { onCategorySelected(category) }
                )
            }
        }

        Spacer(modifier = Modifier.height(16.dp))

        // weight(1f) gives the refresh area only the height left under the fixed header, so the
        // news list scrolls inside it and does not push the header off screen.
        SwipeRefresh(state = swipeRefreshState,
            onRefresh = onRefresh,
            modifier = Modifier.weight(1f)
        ) {
            // The body gets the same selectedCategory as the chip row, so the list and the
            // highlight follow one value.
            NewsContentBody(state, listState, categoryListState, selectedCategory, onNewsClick, listStateData)
        }
    }
}

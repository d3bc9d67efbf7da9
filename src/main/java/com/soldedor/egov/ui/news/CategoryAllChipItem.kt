/*
 * Builds the leading "All" chip of the category row as a lazy-item content lambda. Tapping it
 * resets the shared selected-category state to null, and the chip's text color shows whether that
 * state is already null. The news column reads the same MutableState, so clearing it here also
 * switches the screen back to the featured and all-news layout.
 */
package com.soldedor.egov.ui.news

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.soldedor.egov.data.model.NewsCategoriesEntity
import com.soldedor.egov.ui.components.DefaultLabel

/**
 * Reading selectedNewsCategories.value inside the returned lambda subscribes this item to the
 * state, so the chip's color updates whenever any chip changes the selection.
 */
internal fun CategoryAllChipItem(
    selectedNewsCategories: MutableState<NewsCategoriesEntity?>
): @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.width((20).dp))
    val isAllCategorySelected = selectedNewsCategories.value == null
    val onClearCategory = remember(selectedNewsCategories) { ClearCategoryLambda(selectedNewsCategories) }
    DefaultLabel(
        modifier = Modifier
            .clickable(onClick = onClearCategory)
            .background(Color(0xFFF7F7F7), RoundedCornerShape(20.dp))
            .padding(horizontal = 12.dp, vertical = 4.dp),
        text = "All",
        color = if (isAllCategorySelected) Color(0xFF0040E7) else Color(0xFF2F2F2F),
        fontSize = 13.sp,
        fontWeight = FontWeight.SemiBold
    )
    Spacer(Modifier.width((8).dp))
}

/*
 * Renders one news category as a light-grey pill label whose text colour marks selection: blue
 * when isSelected is true, dark grey otherwise. The caller decides which category is selected. It
 * receives the tapped entity through the callback and must recompose with the new isSelected value
 * for the colour to change.
 */
package com.soldedor.egov.ui.news.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.shape.RoundedCornerShape
import com.soldedor.egov.data.model.NewsCategoriesEntity
import com.soldedor.egov.ui.components.DefaultLabel

@Composable
fun NewsCategoriesItemContainer(
    newsCategoriesEntity: NewsCategoriesEntity,
    isSelected: Boolean,
    onSelectNewsCategoriesEntity: (NewsCategoriesEntity) -> Unit
) {
    val mContentColor =
        if (isSelected)
            Color(0xFF0040E7)
        else Color(0xFF2F2F2F)

    val mValue = newsCategoriesEntity.name

    // Modifier order matters here. clickable comes before background and padding, so the tap area
    // covers the whole padded pill and not just the text.
    DefaultLabel(text = mValue,
        modifier = Modifier
            .clickable {
                // The callback also fires when this pill is already selected, so the caller must
                // handle a repeated selection.
                onSelectNewsCategoriesEntity(newsCategoriesEntity)
            }
            .background(
                color = Color(0xFFF7F7F7),
                shape = RoundedCornerShape(size = 20.dp)
            )
            .padding(horizontal = 12.dp, vertical = 4.dp),
        color = mContentColor,
        fontSize = 13.sp,
        fontWeight = FontWeight.Normal,
        letterSpacing = (-0.32).sp
    )
}

package dimens

import android.content.Context
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// Room under a scrolling screen for the dashboard's bottom navigation and the system's navigation
// bar, so the last item can scroll clear of both.
fun bottomSpacerHeight(context: Context): Dp {
    val resources = context.resources
    val id = resources.getIdentifier("navigation_bar_height", "dimen", "android")
    val navigationBarPx = if (id > 0) resources.getDimensionPixelSize(id) else 0
    return (navigationBarPx / resources.displayMetrics.density).dp + 72.dp
}

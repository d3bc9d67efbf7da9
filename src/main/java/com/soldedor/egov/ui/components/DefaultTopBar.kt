/*
 * Draws the screen top bar as a full-width 53dp white Box with an optional back arrow at the
 * start, an optional home icon at the end and a centred SemiBold title. All of this layout lives
 * in the default value of the content parameter, whose lambda captures the other parameters, and
 * the function body only invokes content. Tapping home goes through a confirmation dialog on the
 * current activity before the home callback runs.
 */
package com.soldedor.egov.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.soldedor.egov.DictApplication
import com.soldedor.egov.util.common.showActivityDialog
import egov.app.R

/**
 * Passing content replaces the whole bar, so text, modifier, both visibility flags and both
 * callbacks take effect only through this default content; modifier goes on the inner Box.
 * The screens name the same things differently: title is text; showBackButton is
 * isNavigateBackVisible; showHomeButton and rightButton are isNavigateHomeVisible; onBackClick,
 * onLeftClick and onNavigationIconClick are onNavigateBack; onActionClick, onRightClick,
 * onLogoIconClick and onTopBarActions are onNavigateHome.
 */
@Composable
fun DefaultTopBar(
    text: String = "",
    modifier: Modifier = Modifier,
    isNavigateBackVisible: Boolean = true,
    isNavigateHomeVisible: Boolean = false,
    onNavigateBack: () -> Unit = {},
    onNavigateHome: () -> Unit = {},
    title: String = text,
    showBackButton: Boolean = isNavigateBackVisible,
    showHomeButton: Boolean = isNavigateHomeVisible,
    rightButton: Boolean = showHomeButton,
    onBackClick: () -> Unit = onNavigateBack,
    onLeftClick: () -> Unit = onBackClick,
    onNavigationIconClick: () -> Unit = onLeftClick,
    onActionClick: () -> Unit = onNavigateHome,
    onRightClick: () -> Unit = onActionClick,
    onLogoIconClick: () -> Unit = onRightClick,
    onTopBarActions: () -> Unit = onLogoIconClick,
    content: @Composable (() -> Unit) = {
        Box(
            modifier = modifier
                .fillMaxWidth()
                .height(53.dp)
                .background(Color.White),
            contentAlignment = Alignment.Center

        ) {

            // showBackButton falls back to isNavigateBackVisible, which defaults to true, so the
            // arrow shows unless one of those flags is set false.
            if (showBackButton) {
                // The arrow is tinted black whatever the drawable's own colour is, while the home
                // icon has no colorFilter and keeps its drawable colours.
                Image(
                    modifier = Modifier
                        .padding(start = 20.dp)
                        .size(24.dp)
                        .align(Alignment.CenterStart)
                        .clickable(onClick = onNavigationIconClick),
                    painter = painterResource(id = R.drawable.ic_back_left),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(Color.Black),

                    )
            }

            // rightButton falls back to showHomeButton and then isNavigateHomeVisible, which
            // defaults to false, so the home icon stays hidden unless one of them is set true.
            if (rightButton) {
                Image(
                    modifier = Modifier
                        .padding(end = 20.dp)
                        .size(24.dp)
                        .align(Alignment.CenterEnd)
                        .clickable {
                            // Ask for confirmation when an activity is available, otherwise go home directly
                            DictApplication.currentActivity?.let {
                                // Proceed runs onTopBarActions, which by default resolves down the
                                // alias chain to onNavigateHome, and Cancel is given no handler.
                                // The elvis fallback calls onTopBarActions directly when
                                // currentActivity is null.
                                it.showActivityDialog(
                                    title = "Go back to eGovPH Home",
                                    message = "Are you sure you want to leave this page?",
                                    positiveLabel = "Proceed",
                                    onPositiveClick = onTopBarActions,
                                    negativeLabel = "Cancel"
                                )
                            } ?: onTopBarActions()
                        },
                    painter = painterResource(id = R.drawable.ic_home),
                    contentDescription = null
                )
            }



            // The 56dp horizontal padding clears the 20dp inset plus the 24dp icon on each side
            // (44dp) with 12dp to spare, so the centred title never runs under either icon. The
            // padding applies even when the icons are hidden, which keeps the title's centre
            // fixed.
            DefaultLabel(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(horizontal = 56.dp)
                    .align(Alignment.Center),
                text = title,
                fontWeight = FontWeight.SemiBold,
                fontSize = 17.sp,
                lines = 2,
                minLines = 1,
                textAlign = TextAlign.Center,
                letterSpacing = 0.38.sp

            )
        }
    }
) {
    content()
}

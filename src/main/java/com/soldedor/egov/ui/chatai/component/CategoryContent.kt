/*
 * Draws the eGov AI landing screen: a light-blue header with a back button, title and logos, and a
 * white bottom sheet that lists AI services as cards in a two-column grid. The screen keeps no
 * state of its own. It reads the service list and the expanded flag from ChatAiUiState and reports
 * every user action through onEvent or onNavigateBack. Drags on the sheet and the See More button
 * both send UpdateSeeMore, and tapping a card sends UpdateAiService with that service.
 */
package com.soldedor.egov.ui.chatai.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.soldedor.egov.ui.chatai.ChatAiUiEvent
import com.soldedor.egov.ui.chatai.ChatAiUiState
import com.soldedor.egov.ui.components.DefaultButton
import com.soldedor.egov.ui.components.DefaultLabel
import com.soldedor.egov.util.composable.VerticalGrid
import egov.app.R
import grid.GridSpec
import theme.ButtonContentColor
import theme.DescriptionTextColor

/**
 * The outer Box stacks its two Columns, so the bottom sheet declared second is drawn over the
 * lower part of the full-screen header rather than below it.
 */
@Composable
fun CategoryContent(
    uiState: ChatAiUiState,
    onNavigateBack: () -> Unit,
    onEvent: (ChatAiUiEvent) -> Unit,
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopCenter
    ) {
        // This Column fills the whole screen, which keeps the light-blue background visible behind
        // and above the sheet no matter how tall the sheet grows when expanded.
        Column(
            modifier = Modifier
                .background(Color(0xFFE8F1FF))
                .fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally

            ) {
            // Only the back callback is passed on. The top bar's own default is an empty lambda,
            // but this call always supplies the caller's handler.
            TopBarContent(
                onNavigateBack
            )
            Spacer(Modifier.height(18.dp))
            DefaultLabel(
                "WELCOME TO",
                color = Color(0xFF0F172A),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
            Spacer(Modifier.height(8.dp))
            // eGov AI logo
            Image(
                painter = painterResource(R.drawable.ic_egov_chat_ai_logo),
                contentDescription = null
            )
            Spacer(Modifier.height(12.dp))
            DefaultLabel(
                "Your All-in-One Government\nAI Assistant ",
                color = Color(0xFF64748B),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,

                )

            Spacer(Modifier.height(9.09.dp))


            // The two images are aligned to opposite ends of one full-width Box, so they sit at
            // the left and right edges at the same height instead of stacking.
            Box(
                modifier = Modifier.fillMaxWidth(1f),
                contentAlignment = Alignment.TopCenter
            ) {
                Image(
                    painter = painterResource(2131231395),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.CenterEnd)
                )
                Image(
                    painter = painterResource(2131231396),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.CenterStart)
                )
            }
        }

        // Bottom sheet: dragging up shows all services, dragging down collapses them
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .background(Color.White, RoundedCornerShape(topStart = 40.dp, topEnd = 40.dp))
                .clip(RoundedCornerShape(topStart = 40.dp, topEnd = 40.dp))
                .pointerInput(Unit) {
                    // The callback runs once for every pointer move during a drag, not once per
                    // gesture, so a single drag can send many UpdateSeeMore events, and the last
                    // move's direction decides the final state. A move with dragAmount.y of -3f
                    // expands. Any move with y of zero or more collapses, including a purely
                    // sideways move such as (6f, 0f).
                    detectDragGestures { change, dragAmount ->
                        change.consume()
                        // In Compose, screen y grows downward, so a negative y delta means the
                        // finger moved up.
                        if (dragAmount.y < 0f) {
                            onEvent(ChatAiUiEvent.UpdateSeeMore(true))
                        } else {
                            onEvent(ChatAiUiEvent.UpdateSeeMore(false))
                        }
                    }
                },
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(Modifier.height(8.dp))
            Image(
                painter = painterResource(R.drawable.ic_bottom_sheet_expand_indicator),
                contentDescription = null
            )
            Spacer(Modifier.height(16.dp))
            DefaultLabel(
                "What would you like to do?",
                color = Color(0xFF0F172A),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
            Spacer(Modifier.height(20.dp))
            // The item count passed here is the size of uiState.aiServices, and the content lambda
            // indexes that same list. The two must stay in step, or the index read below goes out
            // of range.
            VerticalGrid(
                Modifier
                    .fillMaxWidth(1f)
                    .padding(horizontal = 16.dp),
                GridSpec.Fixed(2),
                uiState.aiServices.size,
                PaddingValues(4.dp)
            ) { index ->
                val aiService = uiState.aiServices[index]
                // The first four services are always visible, the rest only when expanded
                if (index <= 3) {
                    // Null names and descriptions become empty strings, so a service with missing
                    // text still renders a card of the same layout.
                    CommonCategoryContent(
                        title = aiService.name ?: "",
                        description = aiService.description ?: "",
                        modifier = Modifier.clickable {
                            // The whole service object is sent back, not just its index, so the
                            // handler does not depend on the list order at the time of the click.
                            onEvent(ChatAiUiEvent.UpdateAiService(aiService))
                        }
                    )
                }
                // This test and the index <= 3 test above cover every index exactly once, so each
                // service is drawn by one branch only. Changing one bound without the other would
                // either duplicate or drop the card at the border.
                if (index >= 4) {
                    // AnimatedVisibility removes its content once it is hidden, so while seeMore
                    // is false the later cards take no room in the sheet.
                    AnimatedVisibility(
                        visible = uiState.seeMore,
                        modifier = Modifier.fillMaxWidth(1f)
                    ) {
                        CommonCategoryContent(
                            title = aiService.name ?: "",
                            description = aiService.description ?: "",
                            modifier = Modifier.clickable {
                                onEvent(ChatAiUiEvent.UpdateAiService(aiService))
                            }
                        )
                    }
                }
            }
            // The button sends the opposite of the current flag, and its label is read from the
            // same flag. With seeMore false it shows "See More" and a tap sends
            // UpdateSeeMore(true).
            DefaultButton(
                onClick = {
                    onEvent(ChatAiUiEvent.UpdateSeeMore(!uiState.seeMore))
                },
                modifier = Modifier.align(Alignment.CenterHorizontally),
                cornerRadius = 20.dp,
                containerColor = Color.Transparent,
                contentColor = ButtonContentColor,
                text = if (uiState.seeMore) "See Less" else "See More",
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold
            )
            Spacer(Modifier.height(16.dp))

            // developed by logo
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                DefaultLabel(
                    "Developed by ",
                    color = Color(0xFF64748B),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold
                )
                Spacer(Modifier.width(8.dp))
                Image(
                    painter = painterResource(2131231341),
                    contentDescription = null
                )
            }
            Spacer(Modifier.height(16.dp))
        }
    }

}

/**
 * Builds the 53dp header row with a centered title and a back icon.
 */
@Composable
private fun TopBarContent(
    onNavigateBack: () -> Unit = {}
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(53.dp)
            .background(Color(0xFFE8F1FF)),
        contentAlignment = Alignment.CenterEnd


    ) {
        // The 56dp horizontal padding keeps the centered title clear of the back icon, which ends
        // 44dp from the start edge (20dp padding plus its 24dp size). Long titles end in an
        // ellipsis on one line instead of running under the icon.
        DefaultLabel(
            "eGovAI",
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 56.dp)
                .align(Alignment.CenterEnd),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            fontSize = 17.sp,
            fontWeight = FontWeight.ExtraBold,
            textAlign = TextAlign.Center

            )
        // The clickable modifier is applied after size, so only the 24dp icon reacts to taps, not
        // the 20dp start padding. The tint forces the icon to black whatever colors its drawable
        // uses.
        Image(
            painter = painterResource(R.drawable.ic_back_left),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 20.dp)
                .size(24.dp)
                .align(Alignment.CenterStart)
                .clickable {
                    onNavigateBack()
                },
            colorFilter = ColorFilter.tint(Color.Black)
        )

    }
}

/**
 * Draws one service card: a star and a bold title in a row, with a smaller description below.
 */
@Composable
fun CommonCategoryContent(
    title: String,
    description: String,
    modifier: Modifier = Modifier,

    ) {
    // The caller's modifier comes first in the chain, so a clickable passed in covers the whole
    // card, including its border and the 8dp inner padding.
    Column(
        modifier = modifier
            .background(Color(0xFFEFF6FF), RoundedCornerShape(8.dp))
            .border(
                2.dp,
                Color(0xFFDBEAFE),
                shape = RoundedCornerShape(8.dp)
            )
            .padding(8.dp)
    )
    {
        // Equal 19.5dp spacers at the top and bottom keep the content vertically centered within
        // the card's padding.
        Spacer(Modifier.height(19.5.dp))
        Row(
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(start = 16.dp, end = 12.dp),

        ) {
            Image(
                painter = painterResource(R.drawable.ic_egov_chat_ai_star),
                contentDescription = null,
            )
            Spacer(Modifier.width(8.dp))
            // weight(1f) gives the title all the row width left after the star and the 8dp spacer,
            // so long titles wrap instead of pushing the row wider.
            DefaultLabel(
                title,
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth(),
                color = Color.Black,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold
            )
        }
        Spacer(Modifier.height(24.dp))
        // The description uses the same 16dp start and 12dp end padding as the row above, so its
        // text lines up with the star's left edge.
        DefaultLabel(
            description,
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(start = 16.dp, end = 12.dp),
            color = DescriptionTextColor,
            fontSize = 10.sp,
            fontWeight = FontWeight.Normal
        )
        Spacer(Modifier.height(19.5.dp))
    }

}

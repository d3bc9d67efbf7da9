/*
 * Shows a dark tooltip bubble with a small pointer beneath it, placed above a target's on-screen
 * top edge. The bubble holds one of two hint messages, chosen by an index. Each message is built
 * from alternating normal and bold spans. Only the vertical position follows the target.
 */
package com.soldedor.egov.ui.digitalid.online.components.common

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import modifiers.TooltipArrowShape
import modifiers.tooltipArrow
import theme.AppFontFamily
import theme.White

/**
 * Only targetOffset.y is read, so the target's x position never moves the bubble.
 * currentTargetIndex must be 0 or 1; the when has no else branch, so any other value composes
 * nothing.
 */
@Composable
fun SpotlightText(targetOffset: Offset, currentTargetIndex: Int) {
    val density = LocalDensity.current
    // The offset arrives in pixels and is converted to dp so it can be combined with dp arithmetic
    // below. For example, y = 400px at density 2.0 gives 200dp, so the column's top lands at 200 -
    // 95 = 105dp.
    val targetTopPosition = with(density) { targetOffset.y.toDp() }
    when (currentTargetIndex) {
        // The fixed 95dp lift does not depend on the text's measured height. If the message wraps
        // onto more lines, the column still starts at the same top and grows downward toward the
        // target. The arrow's right edge sits 48dp from the parent's right edge: 32dp of column
        // padding plus the arrow's own 16dp end padding.
        0 -> Column(
            modifier = Modifier
                .offset(y = targetTopPosition - 95.dp)
                .fillMaxWidth()
                .padding(horizontal = 32.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Span weights override the Text-level FontWeight.Normal only inside their ranges.
            // Color, size and font family still apply to every span.
            Text(
                buildAnnotatedString {
                    withStyle(
                        style = SpanStyle(
                            fontWeight = FontWeight.Normal,
                            letterSpacing = 0.sp
                        )
                    ) {
                        // append joins segments with no separator, so each segment carries its own
                        // trailing space to keep the words apart.
                        append("Tip: You can ")
                    }

                    withStyle(
                        style = SpanStyle(
                            fontWeight = FontWeight.Bold,
                            letterSpacing = 0.sp
                        )
                    ) {
                        // This bold span marks the gesture the tip teaches.
                        append("swipe up/down ")
                    }

                    withStyle(
                        style = SpanStyle(
                            fontWeight = FontWeight.Normal,
                            letterSpacing = 0.sp
                        )
                    ) {

                        append("to navigate the ")
                    }

                    withStyle(
                        style = SpanStyle(
                            fontWeight = FontWeight.Bold,
                            letterSpacing = 0.sp
                        )
                    ) {
                        // This final span has no trailing space, unlike the earlier segments.
                        append("Mobile ID Wallet.")
                    }
                },
                modifier = Modifier
                    .background(Color.DarkGray, RoundedCornerShape(4.dp))
                    .padding(16.dp)
                , color = White, fontSize = 14.sp, fontWeight = FontWeight.Normal, fontFamily = AppFontFamily
            )
            // Pointer under the tip bubble
            Canvas(
                Modifier
                    .padding(end = 16.dp)
                    .align(Alignment.End)
                    .size(16.dp, 80.dp.div(10))
                    .tooltipArrow()
                    .background(Color.DarkGray, TooltipArrowShape()), onDraw = {

                }
            )
        }

        // This branch uses the same layout, offset and pointer as branch 0; only the message text
        // differs. The pointer is 16dp wide and 80.dp / 10 = 8dp tall.
        1 -> Column(
            modifier = Modifier
                .offset(y = targetTopPosition - 95.dp)
                .fillMaxWidth()
                .padding(horizontal = 32.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Any change to the bubble styling here should be mirrored in branch 0, since the two
            // blocks repeat the same modifiers and text settings.
            Text(
                buildAnnotatedString {
                    withStyle(
                        style = SpanStyle(
                            fontWeight = FontWeight.Normal,
                            letterSpacing = 0.sp
                        )
                    ) {
                        append("Tip: ")
                    }

                    withStyle(
                        style = SpanStyle(
                            fontWeight = FontWeight.Bold,
                            letterSpacing = 0.sp
                        )
                    ) {
                        append("Scroll down ")
                    }

                    withStyle(
                        style = SpanStyle(
                            fontWeight = FontWeight.Normal,
                            letterSpacing = 0.sp
                        )
                    ) {

                        append("to see the list of ")
                    }

                    withStyle(
                        style = SpanStyle(
                            fontWeight = FontWeight.Bold,
                            letterSpacing = 0.sp
                        )
                    ) {
                        // The spaces after the period are part of the string and are laid out with
                        // it.
                        append("Mobile ID Wallet.       ")
                    }
                },
                modifier = Modifier
                    .background(Color.DarkGray, RoundedCornerShape(4.dp))
                    .padding(16.dp)
                , color = White, fontSize = 14.sp, fontWeight = FontWeight.Normal, fontFamily = AppFontFamily
            )
            // Pointer under the tip bubble
            Canvas(
                Modifier
                    .padding(end = 16.dp)
                    .align(Alignment.End)
                    .size(16.dp, 80.dp.div(10))
                    .tooltipArrow()
                    .background(Color.DarkGray, TooltipArrowShape()), onDraw = {

                }
            )
        }
    }
}

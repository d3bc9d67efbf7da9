/*
 * Draws a 53 dp white bar that stacks a back arrow at the start, a centred single-line title and
 * an optional "more" icon at the end in one Box. No navigation happens here: each icon's click
 * only forwards to the callback the caller passed in. The caller's modifier starts the chain, so
 * anything it adds wraps the full width, fixed height and white background set below. Long titles
 * are cut to one line with an ellipsis, not wrapped.
 */
package com.soldedor.egov.ui.history.components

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
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.soldedor.egov.ui.components.DefaultLabel
import egov.app.R

@Composable
fun TopBarContainer(
    text: String,
    isShowMore: Boolean,
    modifier : Modifier = Modifier,
    onNavigateBack : () -> Unit,
    onNavigateMore : () -> Unit,
){
    // Each child of the Box places itself with align, so child order only sets drawing order. Each
    // icon sits 44 dp in from its edge (20 dp padding plus its 24 dp size), and the title keeps 56
    // dp of horizontal padding, so the text never runs under either icon.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(53.dp)
            .background(Color.White),
        contentAlignment = Alignment.Center
    ) {

        // s arrow back
        Image(
            painter = painterResource(
                id = R.drawable.ic_back_left
            ),
            contentDescription = null,
            modifier = Modifier
                .padding(
                    start = 20.dp
                )
                .size(24.dp)
                .align(Alignment.CenterStart)
                .clickable(
                    onClick = {
                        onNavigateBack()
                    }
                ),
            colorFilter = ColorFilter.tint(
                color = Color.Black
            )
        )
        //e arrow back

        // s text
        DefaultLabel(
            text = text,
            textAlign = TextAlign.Center,
            letterSpacing = 0.38.sp,
            fontSize = 17.sp,
            fontWeight = FontWeight.Medium,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 56.dp)
                .align(Alignment.Center)
        )
        // e text

        //s more
        if (isShowMore){
            // This icon is composed only when isShowMore is true, so otherwise onNavigateMore
            // can't be triggered. The title keeps its 56 dp end padding either way, so it stays
            // centred in the bar. Clickable comes after padding and size, so only the 24 dp icon
            // responds to taps, not its padding.
            Image(
                painter = painterResource(
                    id = R.drawable.ic_dots_horizontal
                ),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = 20.dp)
                    .size(24.dp)
                    .align(Alignment.CenterEnd)
                    .clickable(
                        onClick = {
                            onNavigateMore()
                        }
                    )
            )
        }

        //e more
    }

}

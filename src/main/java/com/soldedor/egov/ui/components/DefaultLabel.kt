/*
 * Draws one Material Text and accepts several names for the same setting. Each alias takes its
 * default from the name before it: text → title → label, color → textColor → labelColor, maxLines
 * → numOfLines → lines, and fontSize → textSize. Only the last name of each chain reaches the
 * Text.
 */
package com.soldedor.egov.ui.components

import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.ui.text.TextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

// The app's one text label; numOfLines and lines are other names of maxLines, title and label of
// text, textColor and labelColor of color, textSize of fontSize (the screens call all of them).
@Composable
fun DefaultLabel(
    text: String = "",
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = 14.sp,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    numOfLines: Int = maxLines,
    style: TextStyle = LocalTextStyle.current,
    lines: Int = numOfLines,
    minLines: Int = 1,
    title: String = text,
    label: String = title,
    textColor: Color = color,
    labelColor: Color = textColor,
    textSize: TextUnit = fontSize
) {
    // Because the last alias is the one read, it wins a conflict: text = "A" with label = "B"
    // shows B. The explicit color and fontSize override the same fields of style. maxLines
    // defaults to Int.MAX_VALUE, so text wraps without limit unless a caller caps it.
    Text(
        text = label,
        modifier = modifier,
        color = labelColor,
        fontSize = textSize,
        fontStyle = fontStyle,
        fontWeight = fontWeight,
        letterSpacing = letterSpacing,
        textAlign = textAlign,
        lineHeight = lineHeight,
        overflow = overflow,
        maxLines = lines,
        minLines = minLines,
        style = style
    )
}

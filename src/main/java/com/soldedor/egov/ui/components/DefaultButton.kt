/*
 * Wraps the Material Button with the app's default size, shape and colours. The alias parameters
 * take their defaults in a chain: backgroundColor feeds containerColor, which feeds buttonColor,
 * and contentColor feeds textColor. Only the last name in each chain reaches the button, so
 * setting backgroundColor alone still colours it. The default content is a Text built from text,
 * textColor, fontSize and fontWeight, so those four have no effect once a caller passes its own
 * content.
 */
package com.soldedor.egov.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// The app's button: a text label by default, or the given content. containerColor and
// buttonColor are other names of backgroundColor, textColor of contentColor.
@Composable
fun DefaultButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    text: String = "",
    enabled: Boolean = true,
    backgroundColor: Color = Color(0xFF0D47A1),
    containerColor: Color = backgroundColor,
    buttonColor: Color = containerColor,
    contentColor: Color = Color.White,
    textColor: Color = contentColor,
    width: Dp = Dp.Unspecified,
    height: Dp = 48.dp,
    cornerRadius: Dp = 8.dp,
    shape: Shape = RoundedCornerShape(cornerRadius),
    border: BorderStroke? = null,
    fontSize: TextUnit = 16.sp,
    fontWeight: FontWeight = FontWeight.SemiBold,
    content: @Composable RowScope.() -> Unit = {
        Text(text = text, color = textColor, fontSize = fontSize, fontWeight = fontWeight)
    }
) {
    // When names conflict, the end of each chain wins. For example, backgroundColor = Red with
    // buttonColor = Green gives a green button. width defaults to Dp.Unspecified, which adds no
    // width constraint, while height is 48 dp unless a caller changes it.
    Button(
        onClick = onClick,
        modifier = modifier.width(width).height(height),
        enabled = enabled,
        shape = shape,
        border = border,
        colors = ButtonDefaults.buttonColors(backgroundColor = buttonColor, contentColor = textColor),
        content = content
    )
}

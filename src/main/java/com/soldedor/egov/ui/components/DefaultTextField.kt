/*
 * Builds the app's styled Material TextField in two overloads. The first does the work: it maps
 * its options onto TextField, turns empty label and placeholder strings into no slot at all, picks
 * the password mask from isPassword, and tracks focus to switch the background colour. The second
 * takes a composable label and forwards it to the first as labelContent, leaving the string label
 * empty, so the composed label is the one shown. As in the other components, some names are
 * aliases: keyboardAction defaults to keyboardActions, and only keyboardAction reaches the field.
 */
package com.soldedor.egov.ui.components

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// The app's text field: a label, optional placeholder and icons, and the error look. color is the
// label's colour, textColor the typed text's; isPassword hides the text.
@Composable
fun DefaultTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    label: String = "",
    placeholder: String = "",
    color: Color = Color(0xFF6B7280),
    textColor: Color = Color.Black,
    fontSize: TextUnit = 14.sp,
    fontWeight: FontWeight = FontWeight.Normal,
    enabled: Boolean = true,
    readonly: Boolean = false,
    singleLine: Boolean = true,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    isError: Boolean = false,
    isPassword: Boolean = false,
    visualTransformation: VisualTransformation =
        if (isPassword) PasswordVisualTransformation() else VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    keyboardAction: KeyboardActions = keyboardActions,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    height: Dp = Dp.Unspecified,
    shape: Shape = RoundedCornerShape(8.dp),
    backgroundColor: Color = Color.White,
    focusedContainerColor: Color = backgroundColor,
    unfocusedContainerColor: Color = backgroundColor,
    focusedIndicatorColor: Color = Color(0xFF0D47A1),
    unfocusedIndicatorColor: Color = Color(0xFFD1D5DB),
    labelContent: @Composable (() -> Unit)? = null
) {
    // Remembered so the same source survives recompositions. The field reports its focus
    // interactions to it, and the state below reads them back.
    val interactionSource = remember { MutableInteractionSource() }
    // isFocused picks the background: focusedContainerColor while focused, unfocusedContainerColor
    // otherwise. Both default to backgroundColor, so by default the colour never changes.
    val isFocused by interactionSource.collectIsFocusedAsState()
    // height defaults to Dp.Unspecified, which adds no size constraint. maxLines is derived from
    // singleLine: 1 when true, Int.MAX_VALUE when false. visualTransformation is derived from
    // isPassword only when it is not given, so an explicit transformation is used even with
    // isPassword = true. The label slot prefers labelContent; without it, label = "" gives no
    // label rather than an empty one.
    TextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.height(height),
        enabled = enabled,
        readOnly = readonly,
        textStyle = TextStyle(color = textColor, fontSize = fontSize, fontWeight = fontWeight),
        label = labelContent ?: if (label.isEmpty()) null else ({ Text(text = label, color = color) }),
        placeholder = if (placeholder.isEmpty()) null else ({ Text(text = placeholder) }),
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        isError = isError,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardAction,
        singleLine = singleLine,
        maxLines = maxLines,
        shape = shape,
        interactionSource = interactionSource,
        colors = TextFieldDefaults.textFieldColors(
            backgroundColor = if (isFocused) focusedContainerColor else unfocusedContainerColor,
            focusedIndicatorColor = focusedIndicatorColor,
            unfocusedIndicatorColor = unfocusedIndicatorColor
        )
    )
}

// The same field with a label the caller composes itself.
@Composable
fun DefaultTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    label: @Composable () -> Unit,
    color: Color = Color(0xFF6B7280),
    fontWeight: FontWeight = FontWeight.Normal,
    readonly: Boolean = false,
    singleLine: Boolean = true,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    isPassword: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    trailingIcon: @Composable (() -> Unit)? = null
) = DefaultTextField(
    value = value, onValueChange = onValueChange, modifier = modifier, color = color, fontWeight = fontWeight,
    readonly = readonly, singleLine = singleLine, maxLines = maxLines, isPassword = isPassword,
    keyboardOptions = keyboardOptions, keyboardActions = keyboardActions, trailingIcon = trailingIcon,
    labelContent = label
)

/*
 * Holds four fixed composable lambdas as static fields of one object, so callers can pass the same
 * instance each time instead of building a new lambda. Two draw labels from string resources, one
 * draws the content of the voice button, and the fourth renders TranslatorContent with no real
 * state or handlers. No field depends on another, so they can be used in any order.
 */
package com.soldedor.egov.ui.chatai.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardVoice
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import egov.app.R
import com.soldedor.egov.ui.chatai.ChatAiUiState
import com.soldedor.egov.ui.components.DefaultLabel
import theme.ColorPalette

object ComposableSingletonsTranslatorContent {
    /**
     * Shows the R.string.cmn_translate text at 17sp in the label colour. It takes no parameters,
     * so it fits any slot that expects a () -> Unit composable.
     */
    @JvmField
    val lambda1: @Composable (() -> Unit) = {
        DefaultLabel(
            text = stringResource(
                id = R.string.cmn_translate
            ),
            fontSize = 17.sp,
            color = ColorPalette.labelColor,
            fontWeight = FontWeight.Normal
        )
    }

    /**
     * Same style as lambda1, but for R.string.cmn_english, and it fills the parent's width, so the
     * text's alignment is decided across the whole row.
     */
    @JvmField
    val lambda2: @Composable (() -> Unit) = {
        DefaultLabel(
            text = stringResource(
                id = R.string.cmn_english
            ),
            fontSize = 17.sp,
            fontWeight = FontWeight.Normal,
            color = ColorPalette.labelColor,
            modifier = Modifier.fillMaxWidth()
        )
    }

    // Content of the voice button: microphone icon followed by the "Voice" label
    @JvmField
    val lambda3: @Composable (RowScope.() -> Unit) = {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With contentDescription set to null, accessibility services skip the icon, so the
            // "Voice" label beside it carries the meaning.
            Image(
                imageVector = Icons.Filled.KeyboardVoice,
                contentDescription = null
            )
            // Size sets 8dp in both directions, but inside the Row only the width counts, as the
            // gap between the icon and the label.
            Spacer(
                modifier = Modifier.size(8.dp)
            )
            // Light weight, without an explicit font size, so the label uses DefaultLabel's
            // default size.
            DefaultLabel(
                text = "Voice",
                color = ColorPalette.labelColor,
                fontWeight = FontWeight.Light
            )
        }
    }

    /**
     * Each call builds a fresh default ChatAiUiState and passes empty handlers, so clicks,
     * language choices and dismissal do nothing.
     */
    @JvmField
    val lambda4: @Composable (() -> Unit) = {
        TranslatorContent(
            state = ChatAiUiState(),
            onDialogDismiss = {},
            onSourceLangClick = {},
            onDestinationLangClick = {},
            onEvent = {}
        )
    }
}

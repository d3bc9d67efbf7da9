/*
 * Lays out the translator as one full-screen column driven entirely by ChatAiUiState. Every user
 * action leaves through a callback: the language labels call onSourceLangClick or
 * onDestinationLangClick, the back arrow calls onDialogDismiss, and the other controls send
 * ChatAiUiEvent values to onEvent. The translation text appears only once the state marks the
 * translation done. A spacer with weight pushes the two action buttons to the bottom.
 */
package com.soldedor.egov.ui.chatai.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.soldedor.egov.ui.chatai.ChatAiUiEvent
import com.soldedor.egov.ui.chatai.ChatAiUiState
import com.soldedor.egov.ui.components.DefaultLabel
import com.soldedor.egov.ui.components.DefaultTopBar
import theme.ColorPalette

/**
 * The translator: the source and target languages (tapping one picks another, the arrow swaps
 * them), the text to translate, its translation, and the camera and new-translation buttons.
 */
@Composable
fun TranslatorContent(
    state: ChatAiUiState,
    onDialogDismiss: () -> Unit,
    onSourceLangClick: () -> Unit,
    onDestinationLangClick: () -> Unit,
    onEvent: (ChatAiUiEvent) -> Unit
) {
    // Fills the available space on a white background with 16dp padding on every side.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .padding(16.dp),
        verticalArrangement = Arrangement.Top
    ) {
        // Back dismisses through onDialogDismiss, and the home action is an empty lambda, so it
        // does nothing here.
        DefaultTopBar(text = "Translator", onNavigateBack = onDialogDismiss, onNavigateHome = {})
        ComposableSingletonsTranslatorContent.lambda1()
        Spacer(Modifier.height(12.dp))
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // Each language label takes weight 1f, so the two labels split the width left after
            // the arrow equally. A null language shows an empty label that is still clickable.
            DefaultLabel(
                text = state.sourceLanguage?.label ?: "",
                modifier = Modifier.weight(1f).clickable { onSourceLangClick() },
                color = ColorPalette.labelColor
            )
            // The arrow sends SearchAgainClick to onEvent.
            DefaultLabel(
                text = "\u21C4",
                modifier = Modifier.padding(horizontal = 12.dp).clickable { onEvent(ChatAiUiEvent.SearchAgainClick) },
                color = ColorPalette.primaryColor
            )
            DefaultLabel(
                text = state.targetLanguage?.label ?: "",
                modifier = Modifier.weight(1f).clickable { onDestinationLangClick() },
                color = ColorPalette.labelColor
            )
        }
        Spacer(Modifier.height(12.dp))
        // While translatedData is non-null, its prompt is shown instead of state.prompt, but
        // typing still sends UpdatePrompt. What appears therefore depends on which of the two the
        // event handler changes.
        OutlinedTextField(
            value = state.translatedData?.prompt ?: state.prompt,
            onValueChange = { onEvent(ChatAiUiEvent.UpdatePrompt(it)) },
            modifier = Modifier.fillMaxWidth(),
            placeholder = { Text("Enter text") }
        )
        Spacer(Modifier.height(12.dp))
        // The translation label is drawn only when isDoneTranslation is true, and it shows an
        // empty string if translatedData is null.
        if (state.isDoneTranslation) {
            DefaultLabel(
                text = state.translatedData?.translatedPrompt ?: "",
                modifier = Modifier.fillMaxWidth(),
                color = ColorPalette.textColor
            )
        }
        // Weighted spacer that takes all the leftover height, so the button row sits at the bottom
        // of the full-size column.
        Spacer(Modifier.weight(1f))
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            // The two buttons share the width equally with 12dp between them. The first sends
            // UploadFileClick and the second MicrophoneClick.
            OutlinedButton(onClick = { onEvent(ChatAiUiEvent.UploadFileClick) }, modifier = Modifier.weight(1f)) {
                ComposableSingletonsTranslatorContentKt2()
            }
            OutlinedButton(onClick = { onEvent(ChatAiUiEvent.MicrophoneClick) }, modifier = Modifier.weight(1f)) {
                ComposableSingletonsTranslatorContentKt1()
            }
        }
    }
}

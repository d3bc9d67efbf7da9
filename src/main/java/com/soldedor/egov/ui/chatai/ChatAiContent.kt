package com.soldedor.egov.ui.chatai

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import com.soldedor.egov.data.database.local.entity.AiServicesEntity
import com.soldedor.egov.ui.chatai.component.CategoryContent
import com.soldedor.egov.ui.chatai.component.ChatContent
import com.soldedor.egov.ui.chatai.component.CoderOrProgrammerContent
import com.soldedor.egov.ui.chatai.component.DocumentExtractorContent
import com.soldedor.egov.ui.chatai.component.ImageIdentifierContent
import com.soldedor.egov.ui.chatai.component.LawsAndRegulationsContentContent
import com.soldedor.egov.ui.chatai.component.SpeechMakerContent
import com.soldedor.egov.ui.chatai.component.TourismContent
import com.soldedor.egov.ui.chatai.component.TranslatorContent

/**
 * Chooses one screen from the selected service's inputType and type. Callbacks are passed through
 * to the chosen screen.
 */
@Composable
fun ChatAiContent(
    state: ChatAiUiState,
    onBack: () -> Unit,
    onItemClick: (AiServicesEntity) -> Unit,
    onStart: () -> Unit,
    onStop: () -> Unit,
    onPickFile: () -> Unit,
    onSend: (String) -> Unit,
    onOpenService: (AiServicesEntity?) -> Unit
) {
    // Registered with enabled set to false, so this handler does not intercept system back.
    BackHandler(false, onBack)
    val nnStateService = state.aiService
    // Null when no service is selected, so every check below is false.
    val nnStateServiceTypeUpperCase = nnStateService?.type?.uppercase()
    val nnStateServiceInputUpperCase = nnStateService?.inputType?.uppercase()
    // Checked before type, so a service whose inputType contains WEBVIEW is opened through
    // onOpenService whatever its type is.
    if (nnStateServiceInputUpperCase?.contains("WEBVIEW", true) == true) {
        onOpenService(state.aiService)
    } else {
        // Matching is a case-insensitive substring test and the first true branch wins. A type
        // containing two of these names, such as one with both AI_ASSISTANT and TRANSLATOR, gets
        // the earlier screen, so reordering branches changes routing.
        when {
            nnStateServiceTypeUpperCase?.contains(
                "AI_ASSISTANT", true
            ) == true -> {
                ChatContent(
                    state = state,
                    onBack = onBack,
                    onItemClick = onItemClick,
                    onStart = onStart,
                    onStop = onStop,
                    onSend = onSend
                )
            }

            nnStateServiceTypeUpperCase?.contains(
                "DOCUMENT_EXTRACTOR", true
            ) == true -> {
                DocumentExtractorContent(
                    state = state,
                    onBack = onBack,
                    onPickFile = onPickFile
                )

            }

            nnStateServiceTypeUpperCase?.contains(
                "IMAGE_IDENTIFIER", true
            ) == true -> {
                ImageIdentifierContent(
                    state = state,
                    onBack = onBack,
                    onPickFile = onPickFile
                )

            }

            nnStateServiceTypeUpperCase?.contains(
                "TRANSLATOR", true
            ) == true -> {
                TranslatorContent(
                    state = state,
                    onBack = onBack,
                    onPickFile = onPickFile,
                    onStart = onStop,
                    onItemClick = onItemClick
                )
            }

            nnStateServiceTypeUpperCase?.contains(
                "CODER_OR_PROGRAMMER", true
            ) == true -> {
                CoderOrProgrammerContent(
                    state = state,
                    onBack = onBack,
                    onSend = onItemClick,
                    onStart = onStart,
                    onStop = onStop
                )
            }
            nnStateServiceTypeUpperCase?.contains(
                "SPEECH_MAKER", true
            ) == true -> {
                SpeechMakerContent(
                    state = state,
                    onBack = onBack,
                    onSend = onItemClick,
                    onStart = onStart,
                    onStop = onStop
                )
            }

            nnStateServiceTypeUpperCase?.contains(
                "TOURISM", true
            ) == true -> {
                TourismContent(
                    state = state,
                    onBack = onBack,
                    onSend = onItemClick,
                    onStart = onStart,
                    onStop = onStop
                )
            }

            nnStateServiceTypeUpperCase?.contains(
                "LAWS_AND_REGULATIONS", true
            ) == true -> {
                LawsAndRegulationsContentContent(
                    state = state,
                    onBack = onBack,
                    onSend = onItemClick,
                    onStart = onStart,
                    onStop = onStop
                )
            }


            else -> {
                // Reached when no service is selected or the type matches none of the names above.
                CategoryContent(state = state, onBack = onBack, onItemClick = onItemClick)
            }
        }
    }
}

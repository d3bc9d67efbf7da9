/*
 * Chooses the screen for the AI service currently selected in the UI state and passes the host's
 * callbacks down to it. A service whose input type contains WEBVIEW is not drawn here but handed
 * to onSsoAiService. Any other service is matched by its type against a fixed list of keywords, in
 * order. A type that matches nothing, or no selected service at all, shows the category list.
 */
package com.soldedor.egov.ui.chatai

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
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

@Composable
fun ChatAiContent(
    uiState: ChatAiUiState,
    onBackPressed: () -> Unit,
    onEvent: (ChatAiUiEvent) -> Unit,
    onImportGallery: () -> Unit,
    onImportVoice: () -> Unit,
    onCaptureCamera: () -> Unit,
    onDeleteChatHistory: (Boolean) -> Unit,
    onSsoAiService: (AiServicesEntity) -> Unit
) {
    // With enabled set to false, this handler does not catch the system back press. The child
    // screens get onBackPressed through their own navigate-back parameters instead.
    BackHandler(false, onBackPressed)
    val nnStateService = uiState.aiService
    // Both derived strings are null when no service is selected. Every == true test below is then
    // false, so control falls to the category branch.
    val nnStateServiceTypeUpperCase = nnStateService?.type?.uppercase()
    val nnStateServiceInputUpperCase = nnStateService?.inputType?.uppercase()
    // The input-type check runs before any type check. A WEBVIEW service therefore never renders a
    // native screen, even if its type also matches one of the keywords below.
    if (nnStateServiceInputUpperCase?.contains("WEBVIEW", true) == true) {
        // The effect is keyed on the service, so the callback fires when the effect enters
        // composition or the service changes, not on every recomposition.
        LaunchedEffect(nnStateService) {
            onSsoAiService(nnStateService)
        }
    } else {
        // Matching is by substring and the first true branch wins, so the order matters. A type
        // such as AI_ASSISTANT_TOURISM would open ChatContent, not TourismContent.
        when {
            nnStateServiceTypeUpperCase?.contains(
                "AI_ASSISTANT", true
            ) == true -> {
                // Only the assistant chat receives onDeleteChatHistory, which it takes as its
                // isLocalState callback.
                ChatContent(
                    uiState = uiState,
                    onNavigateBack = onBackPressed,
                    onEvent = onEvent,
                    onUploadFile = onImportGallery,
                    onMicrophone = onImportVoice,
                    isLocalState = onDeleteChatHistory
                )
            }

            nnStateServiceTypeUpperCase?.contains(
                "DOCUMENT_EXTRACTOR", true
            ) == true -> {
                // The extractor and identifier screens get no onEvent. Besides going back, their
                // only action is running the camera capture again.
                DocumentExtractorContent(
                    uiState = uiState,
                    onNavigateBack = onBackPressed,
                    onSearchAgain = onCaptureCamera
                )

            }

            nnStateServiceTypeUpperCase?.contains(
                "IMAGE_IDENTIFIER", true
            ) == true -> {
                ImageIdentifierContent(
                    uiState = uiState,
                    onNavigateBack = onBackPressed,
                    onSearchAgain = onCaptureCamera
                )

            }

            nnStateServiceTypeUpperCase?.contains(
                "TRANSLATOR", true
            ) == true -> {
                // Both language pickers send the same TriggerLanguages event with true. They
                // differ only in the mode string, SOURCE or TARGET.
                TranslatorContent(
                    state = uiState,
                    onDialogDismiss = onBackPressed,
                    onSourceLangClick = { onEvent(ChatAiUiEvent.TriggerLanguages(true, "SOURCE")) },
                    onDestinationLangClick = { onEvent(ChatAiUiEvent.TriggerLanguages(true, "TARGET")) },
                    onEvent = onEvent
                )
            }

            nnStateServiceTypeUpperCase?.contains(
                "CODER_OR_PROGRAMMER", true
            ) == true -> {
                CoderOrProgrammerContent(
                    uiState = uiState,
                    onNavigateBack = onBackPressed,
                    onEvent = onEvent,
                    onUploadFile = onImportGallery,
                    onMicrophone = onImportVoice
                )
            }
            nnStateServiceTypeUpperCase?.contains(
                "SPEECH_MAKER", true
            ) == true -> {
                SpeechMakerContent(
                    uiState = uiState,
                    onNavigateBack = onBackPressed,
                    onEvent = onEvent,
                    onUploadFile = onImportGallery,
                    onMicrophone = onImportVoice
                )
            }

            nnStateServiceTypeUpperCase?.contains(
                "TOURISM", true
            ) == true -> {
                TourismContent(
                    uiState = uiState,
                    onNavigateBack = onBackPressed,
                    onEvent = onEvent,
                    onUploadFile = onImportGallery,
                    onMicrophone = onImportVoice
                )
            }

            nnStateServiceTypeUpperCase?.contains(
                "LAWS_AND_REGULATIONS", true
            ) == true -> {
                LawsAndRegulationsContentContent(
                    uiState = uiState,
                    onNavigateBack = onBackPressed,
                    onEvent = onEvent,
                    onUploadFile = onImportGallery,
                    onMicrophone = onImportVoice
                )
            }


            else -> {
                // Fallback for a null service or any type not matched above.
                CategoryContent(uiState = uiState, onNavigateBack = onBackPressed, onEvent = onEvent)
            }
        }
    }
}

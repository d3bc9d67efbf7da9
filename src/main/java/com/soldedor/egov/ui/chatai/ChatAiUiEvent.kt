/*
 * Models the chat screen's user actions as a sealed hierarchy, so a when over it can be exhaustive
 * without an else branch. Data classes carry each action's payload, and the three objects are
 * payload-free singletons.
 */
package com.soldedor.egov.ui.chatai

import androidx.annotation.Keep
import com.soldedor.egov.data.database.local.entity.AiServicesEntity
import com.soldedor.egov.data.database.local.entity.LanguageEntity
import java.io.File

@Keep
sealed class ChatAiUiEvent {
    data class UpdatePrompt(val newPrompt: String) : ChatAiUiEvent()

    data class UpdateFile(val file: File?) : ChatAiUiEvent()

    /**
     * The file is nullable, so a prompt can go out without an attachment.
     */
    data class SendPrompt(val prompt: String, val file: File?) : ChatAiUiEvent()

    data class UpdateAiService(val aiServicesEntity: AiServicesEntity) : ChatAiUiEvent()

    data class UpdateSeeMore(val newSeeMore: Boolean) : ChatAiUiEvent()

    data class UpdateLanguage(val language: LanguageEntity) : ChatAiUiEvent()

    data class TriggerLanguages(val isTriggered: Boolean, val languageMode: String) : ChatAiUiEvent()

    object UploadFileClick : ChatAiUiEvent()

    object MicrophoneClick : ChatAiUiEvent()

    object SearchAgainClick : ChatAiUiEvent()
}

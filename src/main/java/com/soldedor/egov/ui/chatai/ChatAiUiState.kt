/*
 * Holds the one immutable state that the AI chat screens read. It covers the chat history, the
 * available services and the selected one, the prompt and an attached file, and the translator's
 * languages and results.
 */
package com.soldedor.egov.ui.chatai

import androidx.annotation.Keep
import com.soldedor.egov.data.database.local.entity.AiServicesEntity
import com.soldedor.egov.data.database.local.entity.ChatAiEntity
import com.soldedor.egov.data.database.local.entity.LanguageEntity
import com.soldedor.egov.data.model.Profile
import com.soldedor.egov.data.model.chatai.response.TranslatorData
import java.io.File

/**
 * Every field has a default, so ChatAiUiState() is a valid empty start with no service selected,
 * which the content composable shows as the category list.
 */
@Keep
data class ChatAiUiState(
    val chats: List<ChatAiEntity> = emptyList(),
    val aiServices: List<AiServicesEntity> = emptyList(),
    val aiService: AiServicesEntity? = null,
    val prompt: String = "",
    val profile: Profile? = null,
    val file: File? = null,
    val showIndicator: Boolean = false,
    val seeMore: Boolean = false,
    val isCategoryReferenceLocal: Boolean = true,
    val languages: List<LanguageEntity> = emptyList(),
    val sourceLanguage: LanguageEntity? = null,
    val targetLanguage: LanguageEntity? = null,
    val languagesTriggered: Boolean = false,
    val languageMode: String = "",
    val isDoneTranslation: Boolean = false,
    val hasProcessTranslation: Boolean = false,
    val translatedData: TranslatorData? = null,
    val errorMessage: String? = null,
)

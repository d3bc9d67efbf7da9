/*
 * Drives a chat screen that talks to AI services and doubles as a text and photo translator. Every
 * screen change goes through onEvent, which either writes to _uiState or starts coroutines in
 * viewModelScope. Those coroutines call the use case repositories and put the result back into
 * _uiState. The selected aiService decides the path: a type containing TRANSLATOR sends prompts
 * and files to translation, and any other type saves chats and requests replies. Chat saving
 * depends on call order: the user message is stored before the reply is asked for, and clearing
 * history finishes before the intro and any new prompt are added.
 */
package com.soldedor.egov.ui.chatai

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import chat.AddChatUseCase
import chat.GetAiServiceUseCase
import chat.GetChatsUseCase
import chat.TranslateUseCase
import com.soldedor.egov.data.database.local.entity.ChatAiEntity
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.data.model.chatai.request.TranslatorRequest
import com.soldedor.egov.domain.chatai.DeleteChatsUseCase
import com.soldedor.egov.domain.chatai.UploadAiPhotoUseCase
import com.soldedor.egov.domain.profile.GetProfileUseCase
import java.io.File
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import language.GetLanguagesUseCase

/**
 * Holds one mutable state object, and all constructor use cases are reached either directly or
 * through their repository property.
 */
class ChatViewModel(
    private val getChatsUseCase: GetChatsUseCase,
    private val deleteChatUseCase: DeleteChatsUseCase,
    private val aiServiceUseCase: GetAiServiceUseCase,
    private val getProfileUseCase: GetProfileUseCase,
    private val addChatUseCase: AddChatUseCase,
    private val uploadAiPhotoUseCase: UploadAiPhotoUseCase,
    private val getLanguagesUseCase: GetLanguagesUseCase,
    private val translateUseCase: TranslateUseCase
) : BaseViewModel() {

    /**
     * Is the single source of truth, and every change goes through update so that concurrent
     * coroutines each change only their own fields.
     */
    private val _uiState = MutableStateFlow(ChatAiUiState())
    /**
     * Because sharing is Eagerly and seeded with the current value, uiState.value matches
     * _uiState.value, so either can be read inside this class.
     */
    val uiState: StateFlow<ChatAiUiState> =
        _uiState.stateIn(viewModelScope, SharingStarted.Eagerly, _uiState.value)

    /**
     * Starts three independent loads that run concurrently. On error or loading the matching
     * fields keep their ChatAiUiState defaults.
     */
    init {
        viewModelScope.launch {
            val result = aiServiceUseCase.repository.getAiServices(false)

            when (result) {
                is Result.Success -> {
                    _uiState.update {
                        it.copy(
                            aiServices = result.data
                        )
                    }
                }

                is Result.Error -> {}
                Result.Loading -> {}
            }
        }

        viewModelScope.launch {
            val result = getProfileUseCase.execute(false)
            when (result) {
                is Result.Success -> {
                    _uiState.update {
                        it.copy(
                            profile = result.data
                        )
                    }
                }

                is Result.Error -> {}
                Result.Loading -> {}
            }
        }

        viewModelScope.launch {
            val result = getLanguagesUseCase.repository.getLanguages(true)

            when (result) {
                is Result.Success -> {
                    _uiState.update {
                        val languages = result.data
                        // Matching ignores case, so keys such as "auto" or "Auto" both count; with
                        // no match the source is null.
                        val autoDetect =
                            languages.firstOrNull { it.key?.contains("AUTO", true) == true }
                        // Picks the first language whose key contains FILIPINO in any case as the
                        // default target, or null if none matches.
                        val targetLanguage =
                            languages.firstOrNull { it.key?.contains("FILIPINO", true) == true }

                        it.copy(
                            languages = languages,
                            sourceLanguage = autoDetect,
                            targetLanguage = targetLanguage
                        )
                    }
                }

                is Result.Error -> {}
                Result.Loading -> {}
            }
        }
    }

    /**
     * Order matters here. The user's chat is saved first, and on success the input prompt and file
     * are cleared. Only then is showIndicator set and the service asked for a reply. The reply is
     * still requested when saving fails.
     */
    private suspend fun addUserPrompt(parentState: ChatViewModel, chatEntity: ChatAiEntity) {
        // parentState is always the calling view model (addPrompt passes this), so these are its
        // own use cases and state.
        val result = parentState.addChatUseCase.repository.addChat(chatEntity)
        when (result) {
            is Result.Success -> {
                parentState._uiState.update {
                    val chats = result.data
                    it.copy(
                        chats = chats,
                        prompt = "",
                        file = null
                    )
                }
            }

            is Result.Error -> {}
            Result.Loading -> {}
        }

        // Runs after the save whatever its outcome, so the indicator is shown even if the user
        // message was not stored.
        parentState._uiState.update {
            it.copy(
                showIndicator = true
            )
        }

        // With no service selected the type is an empty string, and it is still passed to
        // updateChat.
        val type = parentState._uiState.value.aiService?.type ?: ""
        val chatResult =
            parentState.getChatsUseCase.repository.updateChat(type, chatEntity)

        // On success the returned list replaces chats. On error only the indicator is cleared, so
        // chats keep whatever the save step left.
        when (chatResult) {
            is Result.Success -> {
                parentState._uiState.update {
                    val chats = chatResult.data
                    it.copy(
                        chats = chats,
                        showIndicator = false
                    )
                }
            }

            is Result.Error -> {
                parentState._uiState.update {
                    it.copy(
                        showIndicator = false
                    )
                }
            }

            Result.Loading -> {}
        }
    }

    /**
     * Callers pass the prompt and file from the event, not the ones in state, and this method
     * itself never changes state before a save succeeds.
     */
    private fun addPrompt(prompt: String, file: File?) {
        val type = _uiState.value.aiService?.type
        // Read once when the call starts: true gives "PH", false gives "GLOBAL".
        val category = if (_uiState.value.isCategoryReferenceLocal) "PH" else "GLOBAL"

        if (file == null) {
            viewModelScope.launch {
                // sessionId is taken from the newest chat, so the message joins that session. With
                // an empty list, or when the last chat is a sessionless intro, it is null.
                val chat = ChatAiEntity(
                    message = prompt,
                    // The category is only sent to AI assistant services
                    category = if (type?.uppercase(Locale.ROOT)
                            ?.contains("AI_ASSISTANT", true) == true
                    ) {
                        category
                    } else null,
                    isFromUser = true,
                    sessionId = _uiState.value.chats.lastOrNull()?.sessionId,
                    timestamp = System.currentTimeMillis()
                )

                addUserPrompt(this@ChatViewModel, chat)
            }
        } else {
            viewModelScope.launch {
                // The photo is uploaded before anything is saved, and the upload's data becomes
                // image. If the upload fails, nothing is saved and the prompt and file are
                // kept.
                val uploadResult = uploadAiPhotoUseCase(file)
                when (uploadResult) {
                    is Result.Success -> {
                        val chat = ChatAiEntity(
                            message = prompt,
                            image = uploadResult.data,
                            isFromUser = true,
                            category = if (type?.uppercase(Locale.ROOT)
                                    ?.contains("AI_ASSISTANT", true) == true
                            ) {
                                category
                            } else null,
                            sessionId = _uiState.value.chats.lastOrNull()?.sessionId,
                            timestamp = System.currentTimeMillis()
                        )

                        addUserPrompt(this@ChatViewModel, chat)
                    }

                    is Result.Error -> {}

                    Result.Loading -> {}
                }
            }
        }
    }

    /**
     * The intro message is added in a separate coroutine once the delete has finished; the
     * returned job ends when the intro is saved.
     */
    fun deleteChatHistory(isLocalState: Boolean): Job {
        // isCategoryReferenceLocal changes only when the delete succeeds; on failure the old value
        // stays.
        val deleting = viewModelScope.launch {
            val result = deleteChatUseCase()

            when (result) {
                is Result.Success -> {
                    _uiState.update {
                        it.copy(
                            isCategoryReferenceLocal = isLocalState
                        )
                    }
                }

                is Result.Error -> {}
                Result.Loading -> {}
            }
        }

        // join waits for the delete coroutine to finish whatever its result, so the intro is saved
        // even after a failed delete.
        return viewModelScope.launch {
            deleting.join()
            addDefaultPrompt()
        }
    }

    /**
     * Events are checked in order against single types and objects, and an event that matches no
     * branch changes nothing.
     */
    fun onEvent(event: ChatAiUiEvent) {
        if (event is ChatAiUiEvent.UpdatePrompt) {
            val type = _uiState.value.aiService?.type ?: ""
            // Matching ignores case, so a type "translator_v1" makes each keystroke start a
            // debounced translation instead of updating prompt.
            val isTranslator = type.uppercase(Locale.ROOT).contains("TRANSLATOR", true)
            if (isTranslator) {
                translatePrompt(event.newPrompt)
            } else {
                // Prompts longer than 4000 characters are ignored
                if (event.newPrompt.length > 4000) {
                    // A 4001-character value is dropped, so prompt keeps its last accepted text;
                    // exactly 4000 is accepted.
                    return
                }

                _uiState.update {
                    it.copy(
                        prompt = event.newPrompt
                    )
                }
            }
        } else if (event is ChatAiUiEvent.UpdateFile) {
            val type = _uiState.value.aiService?.type ?: ""
            val isTranslator = type.uppercase(Locale.ROOT).contains("TRANSLATOR", true)
            if (isTranslator) {
                val file = event.file
                // A null file on a translator service changes nothing, so an earlier translation
                // stays on screen.
                if (file != null) {
                    _uiState.update {
                        it.copy(
                            showIndicator = true,
                            isDoneTranslation = false,
                            hasProcessTranslation = false,
                            translatedData = null
                        )
                    }

                    // The photo is uploaded first and its returned data is sent as the request's
                    // file, with the languages read after the upload ends.
                    viewModelScope.launch {
                        val result = uploadAiPhotoUseCase(file)
                        when (result) {
                            is Result.Success -> {
                                val url = result.data
                                val request = TranslatorRequest(
                                    sourceLanguage = _uiState.value.sourceLanguage?.value,
                                    targetLanguage = _uiState.value.targetLanguage?.value,
                                    file = url
                                )

                                val translateResult = translateUseCase.repository.translate(request)

                                when (translateResult) {
                                    is Result.Success -> {
                                        _uiState.update {
                                            it.copy(
                                                showIndicator = false,
                                                isDoneTranslation = true,
                                                translatedData = translateResult.data
                                            )
                                        }
                                    }

                                    is Result.Error -> {
                                        // An upload or translate failure clears the result and the
                                        // indicator and keeps the repository's message in
                                        // errorMessage.
                                        _uiState.update {
                                            it.copy(
                                                showIndicator = false,
                                                isDoneTranslation = false,
                                                translatedData = null,
                                                errorMessage = translateResult.message
                                            )
                                        }
                                    }

                                    Result.Loading -> {}
                                }
                            }

                            is Result.Error -> {
                                _uiState.update {
                                    it.copy(
                                        showIndicator = false,
                                        isDoneTranslation = false,
                                        translatedData = null,
                                        errorMessage = result.message
                                    )
                                }
                            }

                            Result.Loading -> {}
                        }
                    }
                }
            } else {
                // For a non-translator service the file, including null, is only stored and is
                // sent later by SendPrompt.
                _uiState.update {
                    it.copy(
                        file = event.file
                    )
                }
            }
        } else if (event is ChatAiUiEvent.SendPrompt) {
            // Matching ignores case, so an inputType such as "imageOnly" takes the clearing path.
            val inputType = uiState.value.aiService?.inputType ?: ""
            val isImageOnly = inputType.uppercase(Locale.ROOT).contains("IMAGEONLY", true)

            if (isImageOnly) {
                // The prompt is added only after the history is gone and the intro saved, so it
                // starts a new session.
                val clearing = deleteChatHistory(isLocalState = true)
                // Waits on the job from deleteChatHistory, which itself waits for the delete, so
                // addPrompt reads chats only after the intro has replaced them.
                viewModelScope.launch {
                    clearing.join()
                    addPrompt(prompt = event.prompt, file = event.file)
                }
            } else {
                addPrompt(prompt = event.prompt, file = event.file)
            }
        } else if (event is ChatAiUiEvent.UpdateSeeMore) {
            _uiState.update {
                it.copy(
                    seeMore = event.newSeeMore
                )
            }
        } else if (event is ChatAiUiEvent.UpdateAiService) {
            // The service is stored before the coroutine starts, so addDefaultPrompt reads the new
            // service's introMessage.
            _uiState.update {
                it.copy(
                    aiService = event.aiServicesEntity
                )
            }

            viewModelScope.launch {
                addDefaultPrompt()
            }
        } else if (event is ChatAiUiEvent.UpdateLanguage) {
            // languageMode comes from the last TriggerLanguages event; with any other mode the
            // chosen language is ignored and the picker stays open.
            if (_uiState.value.languageMode == "SOURCE") {
                _uiState.update {
                    it.copy(
                        sourceLanguage = event.language,
                        languagesTriggered = false
                    )
                }
            } else if (_uiState.value.languageMode == "TARGET") {
                _uiState.update {
                    it.copy(
                        targetLanguage = event.language,
                        languagesTriggered = false
                    )
                }

                // Re-translate the last prompt into the newly chosen target language
                if (_uiState.value.translatedData != null) {
                    // Runs after the target update, so the new request uses the new target. A null
                    // prompt returns from onEvent.
                    translatePrompt(_uiState.value.translatedData?.prompt ?: return)
                }
            }
        } else if (event is ChatAiUiEvent.TriggerLanguages) {
            // Opens or closes the picker and records which side, SOURCE or TARGET, the next
            // UpdateLanguage writes to.
            _uiState.update {
                it.copy(
                    languagesTriggered = event.isTriggered,
                    languageMode = event.languageMode
                )
            }
        } else if (event == ChatAiUiEvent.MicrophoneClick) {
            // Clears every translation field without starting work, so the indicator is hidden as
            // well.
            _uiState.update {
                it.copy(
                    showIndicator = false,
                    isDoneTranslation = false,
                    hasProcessTranslation = false,
                    translatedData = null
                )
            }
        } else if (event == ChatAiUiEvent.UploadFileClick) {
            // Only this flag is set here; translatePrompt and the translator file path set it back
            // to false when they start.
            _uiState.update {
                it.copy(
                    hasProcessTranslation = true
                )
            }
        } else if (event == ChatAiUiEvent.SearchAgainClick) {
            // The old source is saved before the update, so the two sides swap: source AUTO and
            // target FILIPINO become source FILIPINO and target AUTO.
            val sourceLanguage = _uiState.value.sourceLanguage
            _uiState.update {
                it.copy(
                    sourceLanguage = _uiState.value.targetLanguage,
                    targetLanguage = sourceLanguage
                )
            }
        }
    }

    /**
     * Holds the latest text translation, waiting or running. Only translatePrompt replaces or
     * cancels it.
     */
    private var translateJob: Job? = null

    private fun translatePrompt(prompt: String) {
        // An empty prompt leaves state untouched, so a result already shown stays visible.
        if (prompt.isEmpty()) return

        _uiState.update {
            it.copy(
                showIndicator = true,
                isDoneTranslation = false,
                hasProcessTranslation = false,
                translatedData = null
            )
        }

        // Languages are fixed when the request is built, before the delay, so a later language
        // change affects only a later call.
        val request = TranslatorRequest(
            prompt = prompt,
            sourceLanguage = _uiState.value.sourceLanguage?.value,
            targetLanguage = _uiState.value.targetLanguage?.value
        )

        // Cancelling the old job before starting the new one is what lets only the newest prompt's
        // result reach the state.
        translateJob?.cancel()
        translateJob = viewModelScope.launch {
            // Each call waits 500 ms and then sends its own request. A newer call cancels the
            // earlier one, waiting or sent, so only the latest prompt's result sets the state.
            delay(500)
            val result = translateUseCase.repository.translate(request)
            when (result) {
                is Result.Success -> {
                    _uiState.update {
                        it.copy(
                            showIndicator = false,
                            isDoneTranslation = true,
                            translatedData = result.data
                        )
                    }
                }

                is Result.Error -> {
                    _uiState.update {
                        it.copy(
                            showIndicator = false,
                            isDoneTranslation = false,
                            translatedData = null,
                            errorMessage = result.message
                        )
                    }
                }

                Result.Loading -> {}
            }
        }
    }

    /**
     * Unlike deleteChatHistory, adds no intro and does not touch chats in state; it only clears
     * the service and resets the category to local.
     */
    fun resetChatHistory() {
        viewModelScope.launch {
            val result = deleteChatUseCase()
            when (result) {
                is Result.Success -> {
                    _uiState.update {
                        it.copy(
                            aiService = null,
                            isCategoryReferenceLocal = true
                        )
                    }
                }

                is Result.Error -> {}
                Result.Loading -> {}
            }
        }
    }

    /**
     * Saves the current service's intro as a non-ask chat with no session or category. With no
     * service selected, message is null.
     */
    private suspend fun addDefaultPrompt() {
        val defaultChat = ChatAiEntity(
            message = _uiState.value.aiService?.introMessage,
            isFromUser = false,
            timestamp = System.currentTimeMillis(),
        )

        // The list returned by addChat replaces chats. On failure chats stay as before, including
        // after a delete.
        val result = addChatUseCase.repository.addChat(defaultChat)
        when (result) {
            is Result.Success -> {
                _uiState.update {
                    val chats = result.data
                    it.copy(
                        chats = chats
                    )
                }
            }

            is Result.Error -> {}
            Result.Loading -> {}
        }
    }
}

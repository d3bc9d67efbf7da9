package chat

import repository.ChatAiRepository

/**
 * The chat AI's repository, through which the chat screen works.
 */
class TranslateUseCase(val repository: ChatAiRepository)

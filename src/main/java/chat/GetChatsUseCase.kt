package chat

import repository.ChatAiRepository

/**
 * The chat AI's repository, through which the chat screen works.
 */
class GetChatsUseCase(val repository: ChatAiRepository)

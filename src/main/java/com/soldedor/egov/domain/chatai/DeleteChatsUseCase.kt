/*
 * Purges stored chat data through the repository, then returns Success with an empty string.
 */
package com.soldedor.egov.domain.chatai

import repository.ChatAiRepository
import com.soldedor.egov.data.model.Result

class DeleteChatsUseCase(private val chatAiRepository: ChatAiRepository) {
    suspend operator fun invoke(): Result<String> {
        chatAiRepository.purgeData()
        return Result.Success("")
    }
}

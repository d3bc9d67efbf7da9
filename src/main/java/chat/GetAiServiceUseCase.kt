package chat

import aiservices.AiServicesRepository

/**
 * The AI services' repository, from which the chat screen lists the categories.
 */
class GetAiServiceUseCase(val repository: AiServicesRepository)

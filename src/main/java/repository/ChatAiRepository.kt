package repository

import com.soldedor.egov.data.database.local.entity.ChatAiEntity
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.data.model.chatai.request.TranslatorRequest
import com.soldedor.egov.data.model.chatai.response.TranslatorData
import java.io.File

/**
 * The chat AI's conversation (kept on the device) and the AI service's calls.
 */
interface ChatAiRepository {
    /** Sends the chat to the AI service of the given type and keeps its answer; gives all chats. */
    suspend fun updateChat(id: String, entity: ChatAiEntity): Result<List<ChatAiEntity>>
    suspend fun translate(request: TranslatorRequest): Result<TranslatorData>
    /** Keeps the chat on the device; gives all chats. */
    suspend fun addChat(entity: ChatAiEntity): Result<List<ChatAiEntity>>
    suspend fun purgeData()
    /** Uploads a picture for the AI service; gives its address. */
    suspend fun uploadFile(file: File): Result<String>
}

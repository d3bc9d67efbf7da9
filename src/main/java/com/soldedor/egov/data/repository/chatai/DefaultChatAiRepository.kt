/*
 * Keeps chats in step between a remote and a local source: an update goes to the remote first and
 * only a successful remote result is stored locally, while an added chat is stored only locally.
 * Both calls return the full local chat list, whichever step fails. Translation and upload pass
 * straight to the remote source.
 */
package com.soldedor.egov.data.repository.chatai

import com.soldedor.egov.data.database.local.entity.ChatAiEntity
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.data.model.chatai.request.TranslatorRequest
import com.soldedor.egov.data.model.chatai.response.TranslatorData
import com.soldedor.egov.data.repository.chatai.source.ChatAiLocalDataSource
import com.soldedor.egov.data.repository.chatai.source.ChatAiRemoteDataSource
import repository.ChatAiRepository
import java.io.File

class DefaultChatAiRepository(
    private val localDataSource: ChatAiLocalDataSource,
    private val remoteDataSource: ChatAiRemoteDataSource
): ChatAiRepository{

    override suspend fun updateChat(
        id: String,
        entity: ChatAiEntity
    ): Result<List<ChatAiEntity>> {
        val result = remoteDataSource.updateChats(id, entity)
        // On a remote failure the remote error is dropped and the unchanged local list is returned
        // instead.
        if(result !is Result.Success) return localDataSource.getChats()
        val updateEntity = (result as Result.Success).data as ChatAiEntity
        // The outcome of this local write is ignored; only the reread below shows whether it took
        // effect.
        localDataSource.updateChats(updateEntity)//insert
        return localDataSource.getChats()

    }

    override suspend fun translate(request: TranslatorRequest): Result<TranslatorData> {
        return remoteDataSource.translate(request)
    }

    override suspend fun addChat(entity: ChatAiEntity): Result<List<ChatAiEntity>> {
        val result = localDataSource.updateChats(entity)//insert
        if(result !is Result.Success) return localDataSource.getChats()
        return localDataSource.getChats()
    }

    override suspend fun purgeData() {
        localDataSource.purgeData()
    }

    override suspend fun uploadFile(file: File): Result<String> {
        return remoteDataSource.upload(file)
    }
}

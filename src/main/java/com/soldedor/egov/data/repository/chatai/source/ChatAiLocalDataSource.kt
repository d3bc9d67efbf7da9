/*
 * Runs each chat DAO call on the IO dispatcher and turns any exception into a Result.Error holding
 * the generic error message string from resources; purging instead swallows errors and returns
 * nothing. The context serves only to read that string.
 */
package com.soldedor.egov.data.repository.chatai.source

import android.content.Context
import com.soldedor.egov.data.database.local.dao.ChatAiDao
import com.soldedor.egov.data.database.local.entity.ChatAiEntity
import com.soldedor.egov.data.model.ErrorMessageResponse
import com.soldedor.egov.data.model.Result
import egov.app.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ChatAiLocalDataSource(
    private val context: Context,
    private val chatAiDao: ChatAiDao
) {
    suspend fun purgeData() {
        // Failures while clearing the local chats are ignored
        try {
            withContext(Dispatchers.IO) {
                chatAiDao.purgeData()
            }
        } catch (e: Exception) {}
    }

    suspend fun getChats(): Result<List<ChatAiEntity>> = withContext(Dispatchers.IO) {
        try {
            return@withContext Result.Success(chatAiDao.getChats())
        } catch (e: Exception) {}

        // Reached only when the DAO read threw.
        return@withContext Result.Error(
            ErrorMessageResponse(
                context.getString(
                    R.string.generic_error_message
                )
            )
        )
    }

    suspend fun updateChats(entity: ChatAiEntity): Result<ChatAiEntity> = withContext(Dispatchers.IO){
        try {
            chatAiDao.insert(entity)
            // Success wraps the entity passed in, not a copy read back from the database.
            return@withContext  Result.Success(entity)
        } catch (e: Exception) {}

        // Same generic error as getChats, reached only when the insert threw.
        return@withContext Result.Error(
            ErrorMessageResponse(
                context.getString(
                    R.string.generic_error_message
                )
            )
        )
    }
}

/*
 * Stores chat entries in ai_chat and reads them back by timestamp: getChats lists them newest
 * first, and getLastChat returns only the row with the greatest timestamp.
 */
package com.soldedor.egov.data.database.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.soldedor.egov.data.database.local.entity.ChatAiEntity

@Dao
interface ChatAiDao {
    @Insert
    fun insert(chatAiEntity: ChatAiEntity)

    @Query("DELETE FROM ai_chat")
    fun purgeData()

    @Query("SELECT * FROM ai_chat WHERE timestamp = :timestamp")
    fun getChatByTimestamp(timestamp: Long): ChatAiEntity

    @Query("SELECT * FROM ai_chat ORDER BY timestamp DESC LIMIT 1")
    fun getLastChat(): ChatAiEntity

    @Query("SELECT * FROM ai_chat ORDER BY timestamp DESC")
    fun getChats(): List<ChatAiEntity>
}

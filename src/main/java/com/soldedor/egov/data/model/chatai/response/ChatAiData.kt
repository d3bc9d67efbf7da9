/*
 * Carries one chat reply with its session id and turns it into a ChatAiEntity for the local chat
 * history.
 */
package com.soldedor.egov.data.model.chatai.response

import com.soldedor.egov.data.database.local.entity.ChatAiEntity

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class ChatAiData(
    val data: String? = null,
    @SerializedName("session_id")
    val sessionId: String? = null,
)  : Serializable{
    /**
     * Always sets isFromUser to false, so a message built here counts as a reply rather than user
     * input.
     */
    fun toEntity(): ChatAiEntity {
        return ChatAiEntity(
            message = data,
            isFromUser = false,
            sessionId = sessionId
        )
    }
}

/*
 * Top-level envelope of a chat reply, whose payload sits under data.
 */
package com.soldedor.egov.data.model.chatai.response

data class ChatAiResponse(
    val data: ChatAiData,
)

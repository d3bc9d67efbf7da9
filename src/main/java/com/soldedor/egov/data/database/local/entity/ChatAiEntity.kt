package com.soldedor.egov.data.database.local.entity

import com.soldedor.egov.data.model.chatai.request.ChatAiRequest
import java.io.Serializable

data class ChatAiEntity(
    val id: Long? = null,
    val message: String? = null,
    val image: String? = null,
    val isFromUser: Boolean? = null,
    val sessionId: String? = null,
    val category: String? = null,
    val timestamp: Long? = null,
    val createdAt: Long? = null
) : Serializable {
    // Extractor/identifier types take the image as a single file; all others take it as a list.
    fun toRequest(type: String): ChatAiRequest {
        // At most one of files and file is set, and both are null without an image. The type
        // match ignores case, so "image_identifier" also selects file.
        return ChatAiRequest(
            prompt = message,
            category = category,
            files = if (image != null && !listOf("DOCUMENT_EXTRACTOR", "IMAGE_IDENTIFIER").contains(type.uppercase())) {
                listOf(image)
            } else {
                null
            },
            file = if (image != null && listOf("DOCUMENT_EXTRACTOR", "IMAGE_IDENTIFIER").contains(type.uppercase())) {
                image
            } else {
                null
            },
            sessionId = sessionId
        )
    }
}

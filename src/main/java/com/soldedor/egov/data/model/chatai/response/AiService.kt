/*
 * Holds one AI service entry read from snake_case JSON by Gson: display text, image and redirect
 * URLs, input settings, status flags, ordering and timestamps.
 */
package com.soldedor.egov.data.model.chatai.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every property is mutable and nullable, so keys absent from the JSON stay null; Serializable
 * lets instances go through Java serialization.
 */
data class AiService(
    @field:SerializedName("type")
    var type: String? = null,
    @field:SerializedName("name")
    var name: String? = null,
    @field:SerializedName("description")
    var description: String? = null,
    @field:SerializedName("image_url")
    var imageUrl: String? = null,
    @field:SerializedName("chat_image_url")
    var chatImageUrl: String? = null,
    @field:SerializedName("redirect_url")
    var redirectUrl: String? = null,
    @field:SerializedName("redirect_icon_url")
    var redirectIconUrl: String? = null,
    @field:SerializedName("input_placeholder")
    var inputPlaceholder: String? = null,
    @field:SerializedName("intro_message")
    var introMessage: String? = null,
    @field:SerializedName("input_type")
    var inputType: String? = null,
    @field:SerializedName("max_upload_image_count")
    var maxUploadImageCount: Int? = null,
    @field:SerializedName("with_sso")
    var withSso: Boolean? = null,
    @field:SerializedName("status")
    var status: String? = null,
    @field:SerializedName("is_enabled")
    var isEnabled: Boolean? = null,
    @field:SerializedName("order_sequence")
    var orderSequence: Int? = null,
    @field:SerializedName("created_at")
    var createdAt: String? = null,
    @field:SerializedName("updated_at")
    var updatedAt: String? = null,
) : Serializable

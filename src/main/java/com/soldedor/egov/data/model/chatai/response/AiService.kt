package com.soldedor.egov.data.model.chatai.response

import com.google.gson.annotations.SerializedName as FieldAlias
import java.io.Serializable

/**
 * Every property is a nullable var defaulting to null, so a payload missing any key still builds
 * an instance. All property types are String, Int or Boolean, which are themselves Serializable.
 */
data class AiService(
    @field:FieldAlias("type")
    var type: String? = null,
    @field:FieldAlias("name")
    var name: String? = null,
    @field:FieldAlias("description")
    var description: String? = null,
    @field:FieldAlias("image_url")
    var imageUrl: String? = null,
    @field:FieldAlias("chat_image_url")
    var chatImageUrl: String? = null,
    @field:FieldAlias("redirect_url")
    var redirectUrl: String? = null,
    @field:FieldAlias("redirect_icon_url")
    var redirectIconUrl: String? = null,
    @field:FieldAlias("input_placeholder")
    var inputPlaceholder: String? = null,
    @field:FieldAlias("intro_message")
    var introMessage: String? = null,
    @field:FieldAlias("input_type")
    var inputType: String? = null,
    @field:FieldAlias("max_upload_image_count")
    var maxUploadImageCount: Int? = null,
    @field:FieldAlias("with_sso")
    var withSso: Boolean? = null,
    @field:FieldAlias("status")
    var status: String? = null,
    @field:FieldAlias("is_enabled")
    var isEnabled: Boolean? = null,
    @field:FieldAlias("order_sequence")
    var orderSequence: Int? = null,
    @field:FieldAlias("created_at")
    var createdAt: String? = null,
    @field:FieldAlias("updated_at")
    var updatedAt: String? = null,
) : Serializable

/*
 * Holds one AI service record: display text, image and redirect URLs, input settings, status,
 * ordering and timestamps.
 */
package com.soldedor.egov.data.database.local.entity

import java.io.Serializable

/**
 * Every field is nullable and defaults to null. Only id is val; the rest can be changed after
 * creation. Serializable allows Java serialization.
 */
data class AiServicesEntity(
    val id: Long? = null,
    var type: String? = null,
    var name: String? = null,
    var description: String? = null,
    var imageUrl: String? = null,
    var chatImageUrl: String? = null,
    var redirectUrl: String? = null,
    var redirectIconUrl: String? = null,
    var inputPlaceholder: String? = null,
    var introMessage: String? = null,
    var inputType: String? = null,
    var maxUploadImageCount: Int? = null,
    var withSso: Boolean? = null,
    var status: String? = null,
    var isEnabled: Boolean? = null,
    var orderSequence: Int? = null,
    var createdAt: String? = null,
    var updatedAt: String? = null,
) : Serializable {}

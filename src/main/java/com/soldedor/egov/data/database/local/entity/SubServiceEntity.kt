/*
 * Holds one sub-service record, with every field nullable and defaulting to null, plus checks that
 * read its status, type and passport flag.
 */
package com.soldedor.egov.data.database.local.entity

import java.io.Serializable

data class SubServiceEntity(
    val id: Int? = null,
    val serviceId: Int? = null,
    val name: String? = null,
    val status: String? = null,
    val code: String? = null,
    val type: String? = null,
    val redirectUrl: String? = null,
    val description: String? = null,
    val sequence: Int? = null,
    val disableMessage: String? = null,
    val iconUrl: String? = null,
    val alias: String? = null,
    val redirectIconUrl: String? = null,
    val isNew: String? = null,
    val withSso: Int? = null,
    val version: String? = null,
    val partnerCode: String? = null,
    val createdAt: String? = null,
    val updatedAt: String? = null,
    val isCritical: Int? = null,
    val isPassportRequired: Int? = null,
): Serializable {
    fun hasNotActive(): Boolean {
        // Matches two spellings case-insensitively, so "Inactive" and "IN-ACTIVE" both count; a
        // null status gives false.
        return status?.lowercase() == "inactive" || status?.lowercase() == "in-active"
    }

    fun hasWebViewType(): Boolean {
        // A null type gives false.
        return type?.lowercase() == "webview"
    }

    fun hasPassportRequired(): Boolean {
        // Only exactly 1 counts; null, 0 or any other number gives false.
        return isPassportRequired != null && isPassportRequired == 1
    }
}

/*
 * Holds one notification document as an immutable, Serializable data class; every field is
 * nullable and defaults to null except isUnread, which each constructor call must supply.
 */
package com.soldedor.egov.data.database.local.entity

import java.io.Serializable

/**
 * The withSso and isUnread flags are plain Int values rather than Boolean.
 */
data class NotifDocsEntity(
    val id: Long? = null,
    val email: String? = null,
    val name: String? = null,
    val type: String? = null,
    val action: String? = null,
    val subject: String? = null,
    val message: String? = null,
    val description: String? = null,
    val redirectUrl: String? = null,
    val redirectIconUrl: String? = null,
    val withSso: Int? = null,
    val title: String? = null,
    val version: String? = null,
    val partnerCode: String? = null,
    val status: String? = null,
    val isUnread: Int,
    val createdAt: String? = null
) : Serializable

/*
 * Domain model for one news item, in which only id, categoryId and featured are non-null, and the
 * mapper sets them to 0 when they are missing.
 */
package com.soldedor.egov.data.model

data class NewsEntity(
    val id: Int = 0,
    val description: String?,
    val image: String?,
    val categoryId: Int,
    val redirectUrl: String?,
    val author: String?,
    val avatar: String?,
    val featured: Int,
    val createdAt: String?,
    val dateDiffHuman: String?,
)

/*
 * Plain model whose name, icon URL, description and code are all non-null strings.
 */
package com.soldedor.egov.data.model

data class NotificationModel(
    val name: String,
    val iconUrl: String,
    val desc: String,
    val code: String
)

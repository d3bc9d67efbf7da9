/*
 * Holds one ad's title, icon, redirect link and code; alias is optional.
 */
package com.soldedor.egov.data.model

data class LatestUpdateAdEntity(
    val id: Long = 0,
    val title: String,
    val iconUrl: String,
    val redirectUrl: String,
    val code: String,
    val description: String,
    val alias:String?
)

/*
 * Holds one banner's display, scheduling and redirect data as an immutable record that implements
 * Serializable, so Java serialization can write and restore it.
 */
package com.soldedor.egov.data.model

import java.io.Serializable

/**
 * Every field except id is nullable, so readers must handle absent values, and id falls back to 0L
 * when omitted.
 */
data class BannerEntity(
    val id: Long = 0L,
    val sequence: Int?,
    val imageUrl: String?,
    val title: String?,
    val monthStart: String?,
    val dayStart: String?,
    val monthEnd: String?,
    val dayEnd: String?,
    val isActive: Boolean?,
    val label: String?,
    val activeLabel: String?,
    val redirectUrl: String?,
    val code: String?,
    val redirectIconUrl: String?,
    val withSSO: Int?,
    val version: String?,
    val partnerCode: String?,
    val description: String?,
    val alias: String?,
    val promoCode: String?,
    val isCritical: Int?
) : Serializable

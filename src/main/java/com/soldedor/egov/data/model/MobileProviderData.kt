package com.soldedor.egov.data.model

/**
 * Mobile provider data model.
 */
public data class MobileProviderData(
    val globe: List<String>?,
    val smart: List<String>?,
    val sun: List<String>?,
    val dito: List<String>?,
    val tm: List<String>?,
    val tnt: List<String>?,
)

/*
 * Serializable model of one biller category, whose iconUrl may be null.
 */
package com.soldedor.egov.data.model

import java.io.Serializable

data class BillerCategory(
    val remoteId: Long,
    val name: String,
    val sequence: Int,
    val iconUrl: String?,
): Serializable

/*
 * One key/value choice in a BillerMeta options list, Serializable like BillerMeta.
 */
package com.soldedor.egov.data.model

import java.io.Serializable

data class BillerMetaOptions (
    val key: String,
    val value: String
): Serializable

/*
 * Wraps a status, a message and optional credential data, with JSON keys matching the property
 * names directly.
 */
package com.soldedor.egov.data.model.login.response

import java.io.Serializable

data class CheckCredentialDetailResponse(
    val status: Int? = null,
    val message: String? = null,
    val data: CheckCredentialDetailData? = null,
) : Serializable

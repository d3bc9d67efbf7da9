package com.soldedor.egov.data.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName as b_2

/**
 * Both fields default to null; callers must handle either missing.
 */
data class MineriaIdMessage(
    @b_2("verifier_url")
    val verifierUrl: String? = null,
    @b_2("verifier_message")
    val verifierMessage: String? = null,
): Serializable

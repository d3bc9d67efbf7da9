/*
 * Verifier link and message, which Gson maps from verifier_url and verifier_message; both stay
 * null when missing.
 */
package com.soldedor.egov.data.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class MineriaIdMessage(
    @SerializedName("verifier_url")
    val verifierUrl: String? = null,
    @SerializedName("verifier_message")
    val verifierMessage: String? = null,
): Serializable

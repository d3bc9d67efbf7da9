/*
 * Gson fills these nullable host URLs from the snake_case JSON keys, and every field defaults to
 * null when its key is absent.
 */
package com.soldedor.egov.data.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class EnvironmentProperties(
    @SerializedName("api_host")
    val apiHost: String? = null,
    @SerializedName("core_host_url")
    val coreHostUrl: String? = null,
    @SerializedName("sso_host_url")
    val ssoHostUrl: String? = null,
    @SerializedName("e_signature_host_url")
    val eSignatureHostUrl: String? = null,
    @SerializedName("galdatro_host_url")
    val galdaTroHostUrl: String? = null
): Serializable {

    /**
     * Returns a fresh instance with every host null, whatever values this instance holds.
     */
    fun defaultBuildConfig() = EnvironmentProperties()
}

/*
 * Holds the server URL, provisioning code, document type, end-to-end encryption parameters and
 * settings for one provisioning, with equality and hashing overridden to cover all six constructor
 * fields.
 */
package com.fennevio.androidsdk.goid.internal

import org.json.JSONObject

internal data class ProvisioningInfo(
    private val id: String?,
    val serverUrl: String?,
    private val provisioningCode: String?,
    val docType: String?,
    val issuerE2EEParams: ByteArray?,
    val credentialSettings: JSONObject
) {
    /**
     * Gives callers read-only access to the private provisioning code.
     */
    val provisioningCodeValue: String? get() = provisioningCode

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProvisioningInfo) return false
        if (id != other.id) return false
        if (serverUrl != other.serverUrl) return false
        if (provisioningCode != other.provisioningCode) return false
        if (docType != other.docType) return false
        if (issuerE2EEParams != other.issuerE2EEParams) return false
        if (credentialSettings != other.credentialSettings) return false
        return true
    }

    /**
     * Folds each field's hash in with the multiplier 31, a null field counting as 0; if every
     * nullable field is null, the result is just credentialSettings' hash.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (serverUrl?.hashCode() ?: 0)
        result = 31 * result + (provisioningCode?.hashCode() ?: 0)
        result = 31 * result + (docType?.hashCode() ?: 0)
        // Hashes the array by its bytes rather than by reference.
        result = 31 * result + (issuerE2EEParams?.contentHashCode() ?: 0)
        result = 31 * result + credentialSettings.hashCode()
        return result
    }
}

package com.fennevio.androidsdk.goid.internal

import com.fennevio.androidsdk.goid.document.Document

internal interface CredentialRepository {
    /**
     * @param namespace Namespace for which authkey should be returned
     * @return Authentication key for the given namespace
     */
    suspend fun getAuthKey(namespace: String): String

    /**
     * Sign in with a provisioning code.
     *
     * @param serverUrl Registration server URL
     * @param provisioningCode Provisioning code string
     */
    suspend fun signInWithProvisioningCode(serverUrl: String, provisioningCode: String)
    suspend fun getAccountForDocType(docType: String): String

    /**
     * Sign in with the credential.
     *
     * @param credential Credential to sign in with.
     */
    suspend fun signInWithCredential(credential: Document): Long

    /**
     * Get credentials to use with the app.
     *
     * @return A list of credentials - if no credentials used then an empty list.
     */
    suspend fun getCredentials(): List<Document>

    /**
     * Get credential chosen by user.
     *
     * @param goid Goid of the chosen credential
     * @return Credential chosen by user
     */
    suspend fun getCredential(goid: String): Document

    /**
     * Cancel credential
     */
    suspend fun cancelCredential(credentialId: String): Int
    suspend fun cancelAll(): Int
}

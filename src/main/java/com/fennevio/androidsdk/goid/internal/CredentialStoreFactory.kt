/*
 * Chooses the credential store backend. It uses identity-credential storage when StorageSupport
 * reports support, the device runs API 30 or later, and the platform returns a store instance;
 * otherwise it uses a file-based store in the StorageSupport directory.
 */
package com.fennevio.androidsdk.goid.internal

import android.content.Context
import android.os.Build
import android.security.identity.IdentityCredentialStore

class CredentialStoreFactory(private val context: Context) {

    fun create(): CredentialStore =
        if (StorageSupport.isIdentityCredentialSupported(context)) {
            // IdentityCredentialStore is only available from Android 11 (API 30) onwards
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                createIdentityStore(context)
            } else {
                createFileStore()
            }
        } else {
            createFileStore()
        }

    private fun createIdentityStore(context: Context): CredentialStore {
        val store = IdentityCredentialStore.getInstance(context)
        // getInstance may return null, so the file store is the fallback here too.
        return store?.let { IdentityCredentialStoreAdapter(it, context) } ?: createFileStore()
    }

    private fun createFileStore(): CredentialStore {
        val storageDirectory = StorageSupport.storageDirectory(context)
        return FileCredentialStore(context, storageDirectory)
    }
}

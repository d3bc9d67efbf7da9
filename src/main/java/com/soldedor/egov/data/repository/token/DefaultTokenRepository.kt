/*
 * Refreshes the token through the remote source and, on success, starts a Firebase sign-in with
 * the returned custom token before returning the remote result unchanged.
 */
package com.soldedor.egov.data.repository.token

import android.content.Context
import com.soldedor.egov.data.model.RefreshToken
import com.soldedor.egov.data.model.Result
import com.google.firebase.auth.FirebaseAuth
import firebase.FirebaseAppHelper
import token.TokenRepository
import tokensource.TokenRemoteSource

class DefaultTokenRepository(
    private val context: Context,
    private val remoteDataSource: TokenRemoteSource
) : TokenRepository {

    override suspend fun refreshToken(): Result<RefreshToken> {
        val result = remoteDataSource.refreshToken()
        if (result is Result.Success) {
            val app = FirebaseAppHelper.initialize(context)
            // Sign-in is skipped when no app is available or the Firebase token is null or empty.
            app?.let {
                val auth = FirebaseAuth.getInstance(it)
                val firebaseToken = result.data.firebaseToken ?: ""
                if (firebaseToken.isNotEmpty()) {
                    // The sign-in is not awaited, and its outcome is ignored.
                    auth.signInWithCustomToken(firebaseToken).addOnCompleteListener { }
                }
            }

        }
        return result
    }
}

/*
 * Authenticates through the account data source and, when that succeeds, starts a Firebase sign-in
 * with the custom token the backend returned.
 */
package com.soldedor.egov.data.repository.account

import android.content.Context

import com.soldedor.egov.data.model.AuthData
import com.soldedor.egov.data.model.Result
import com.google.firebase.auth.FirebaseAuth
import firebase.FirebaseAppHelper
import pa.AccountRepository
import qa.AccountDataSource

class DefaultAccountRepository(
    private val context: Context,
    private val remoteDataSource: AccountDataSource
) : AccountRepository {

    override suspend fun authenticate(
        username: String,
        password: String
    ): Result<AuthData> {
        val result = remoteDataSource.authenticate(username, password)

        if (result is Result.Success) {
            // Nothing Firebase-related happens if FirebaseAppHelper.initialize gives null.
            FirebaseAppHelper.initialize(context)?.let { fb ->
                FirebaseAuth.getInstance(fb).run {
                    val firebaseToken = result.data.firebaseToken ?: ""
                    // Only sign in to Firebase when the backend supplied a token
                    if (firebaseToken.isNotEmpty()) {
                        // The sign-in task is started but not awaited, and its completion listener
                        // does nothing, so its outcome never changes the returned result.
                        this.signInWithCustomToken(firebaseToken).addOnCompleteListener { }
                    }
                }
            }
        }

        return result
    }
}

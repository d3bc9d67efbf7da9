package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp

/**
 * Stand-in for Firebase Authentication (a sign-in service, not served here). It keeps the custom
 * token it was signed in with, per Firebase app, and forgets it on sign-out.
 */
class FirebaseAuth private constructor() {

    var customToken: String? = null
        private set

    fun signInWithCustomToken(token: String): Task<Void?> {
        customToken = token
        return Tasks.forResult(null)
    }

    fun signOut() {
        customToken = null
    }

    companion object {
        private val instances = mutableMapOf<String, FirebaseAuth>()

        @JvmStatic
        fun getInstance(app: FirebaseApp): FirebaseAuth = instances.getOrPut(app.name) { FirebaseAuth() }
    }
}

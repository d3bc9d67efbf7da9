// Stand-in for Google's reCAPTCHA Enterprise client (com.google.android.recaptcha, not served here):
// there is no reCAPTCHA service to reach, so getting a client fails and the app's verification
// step goes on without a token, as it does when the real client can't be had. Called members only.
package com.google.android.recaptcha

import android.app.Application

class RecaptchaAction private constructor(val action: String) {
    companion object {
        fun custom(customAction: String): RecaptchaAction = RecaptchaAction(customAction)
    }
}

interface RecaptchaClient {
    suspend fun execute(action: RecaptchaAction, timeout: Long): Result<String>
}

object Recaptcha {
    suspend fun getClient(application: Application, siteKey: String, timeout: Long): Result<RecaptchaClient> =
        Result.failure(IllegalStateException("reCAPTCHA is not available"))
}

/*
 * Obtains a reCAPTCHA token for a given action and wraps it in the app's Result type. It reads the
 * site key from SecurityManager's app properties and builds a client on the application with a
 * 15-second timeout. It then executes the action with a 10-second timeout, and any client or
 * execute failure becomes a generic error message.
 */
package com.soldedor.egov.domain.recaptcha

import android.content.Context
import com.soldedor.egov.DictApplication
import com.soldedor.egov.data.model.ErrorMessageResponse
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.util.manager.SecurityManager
import com.google.android.recaptcha.Recaptcha
import com.google.android.recaptcha.RecaptchaAction
import egov.app.R

class RecaptchaVerifyUserUseCase(
    val context: Context
) {

    suspend fun verifyUser(action: RecaptchaAction): Result<String> {
        // Loading is only a placeholder, since every path below replaces it.
        var tokenResult: Result<String> = Result.Loading

        // A missing site key falls back to an empty string instead of failing here.
        val siteKey = SecurityManager.instance.getAppProperties().recaptchaSiteKey ?: ""

        val client =
            Recaptcha.getClient(
                application = DictApplication.instance.getApplication(),
                siteKey = siteKey,
                timeout = 15000L
            )

        if (client.isSuccess) {
            val token = client.getOrThrow().execute(action, 10000L)
            if (token.isSuccess) {
                tokenResult = Result.Success(token.getOrThrow())
            }

            if (token.exceptionOrNull() != null) {
                tokenResult = Result.Error(ErrorMessageResponse(context.getString(R.string.generic_error_message)))
            }
        } else {
            tokenResult = Result.Error(ErrorMessageResponse(context.getString(R.string.generic_error_message)))
        }

        return tokenResult
    }
}

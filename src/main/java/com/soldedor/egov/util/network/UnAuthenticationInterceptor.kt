/*
 * An OkHttp interceptor for calls made before full login that adds JSON and connection headers and
 * sends the session manager's temporary token in a temp-token header. After the request is sent, a
 * 401 clears app state and routes the user to the login screen, or shows a dialog if that screen
 * is already open. A 503 shows a maintenance dialog after a short delay. A 403 gets no special
 * handling here. The response is always passed back unchanged.
 */
package com.soldedor.egov.util.network

import android.content.Context
import android.content.Intent
import com.soldedor.egov.DictApplication
import com.soldedor.egov.data.model.ErrorMessageResponse
import com.soldedor.egov.ui.login.LoginNumberActivity
import com.soldedor.egov.util.common.DialogHelper
import com.soldedor.egov.util.extension.showMaterialAlertDialog
import com.soldedor.egov.util.manager.AppStateManager

import com.google.gson.reflect.TypeToken
import egov.app.R
import json.JsonHelper
import session.SessionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

class UnAuthenticationInterceptor(private val context: Context, private val sessionManager: SessionManager) :
    Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val requestBuilder = original.newBuilder()
        // Locking on the instance serializes temp-token reads, and runBlocking waits on the
        // calling thread. A null token becomes "".
        val authToken = synchronized(this) {
            runBlocking {
                sessionManager.getTempToken()
            }
        } ?: ""
        requestBuilder.addHeader ( "Connection", "close" )
        requestBuilder.addHeader ( "Accept", "application/json" )
        requestBuilder.addHeader ( "Content-Type", "application/json" )
        // The raw token is sent without a Bearer prefix, and only when it is not blank.
        if (authToken.isNotBlank())
            requestBuilder.addHeader ( "temp-token", authToken )
        requestBuilder.method ( original.method, original.body )

        val response = chain.proceed ( requestBuilder.build () )
        val genericErrorMessage = context.getString(R.string.generic_error_message)

        // 🔴 401 Handling
        if (response.code == 401) {
            var errorMessage: String? = null
            try {
                // peekBody buffers a copy of the body, which leaves the real body readable for the
                // caller.
                val errorBody = response.peekBody(Long.MAX_VALUE).string()
                if (errorBody != null) {
                    val errorResponse: ErrorMessageResponse? =
                        JsonHelper.gson.fromJson(errorBody, object : TypeToken<ErrorMessageResponse>() {}.type)
                    errorMessage = errorResponse?.message
                }
            } catch (e: Exception) {
                // fall back to the generic message
            }
            // Uses the server's message when the body parses and has one; otherwise it uses the
            // generic string resource.
            val finalMessage = errorMessage ?: genericErrorMessage

            // Launched without being joined, so the logout and navigation happen after intercept
            // has already returned.
            GlobalScope.launch(Dispatchers.IO) {
                AppStateManager.clearState()
                DictApplication.currentActivity()?.let { activity ->
                    if (activity !is LoginNumberActivity) {
                        val intent = Intent(activity, LoginNumberActivity::class.java).apply {
                            putExtra("LoginNumberActivity.EXTRA_SESSION_TIMEOUT", true)
                            putExtra("LoginNumberActivity.EXTRA_SESSION_TIMEOUT_MESSAGE", finalMessage)
                        }
                        activity.apply {
                            startActivity(intent)
                            // Finishes the current activity and the ones below it in the task, so
                            // Back does not lead past the login screen.
                            finishAffinity()
                        }
                    } else {
                        activity.showMaterialAlertDialog(
                            body = finalMessage,
                        )
                    }
                }
            }
        }

        // 🔴 503 Handling
        if (response.code == 503) {
            val errorMessage: String? = try {
                response.peekBody(Long.MAX_VALUE).string().let {
                    val errorResponse: ErrorMessageResponse? =
                        JsonHelper.gson.fromJson(it, object : TypeToken<ErrorMessageResponse>() {}.type)
                    errorResponse?.message
                }
            } catch (e: Exception) {
                null
            }

            val finalMessage = errorMessage ?: genericErrorMessage

            GlobalScope.launch(Dispatchers.IO) {
                // A 100 ms pause before looking up the current activity.
                delay(100L)

                (DictApplication.activityTracker.let {
                    it.requireApplication()
                    it.requireActivityTracker()
                    it.currentActivity()
                })?.let {
                    DialogHelper.showMaintenanceDialog(it, finalMessage)
                }
            }
        }
        // Returned for every status code, including 401 and 503.
        return response
    }

}

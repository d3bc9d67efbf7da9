/*
 * Implements three unrelated callback interfaces in one class: an activity-result callback, a Play
 * Integrity token request step and a task continuation that relays outcomes. Each method casts the
 * stored owner to the type it needs. Which method runs depends on where an instance is registered,
 * and an owner of the wrong type for that use fails with a ClassCastException at the cast.
 */
package app.result

import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.files.FileUriResolver
import app.integrity.IntegrityConfig
import app.integrity.IntegrityRequestData
import app.util.ViewUtils
import com.soldedor.egov.ui.chatai.ChatAiActivity
import com.soldedor.egov.ui.chatai.ChatAiUiEvent
import com.soldedor.egov.ui.webview.WebViewActivity
import com.soldedor.egov.util.common.BaseServiceFragment
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.play.core.integrity.IntegrityTokenRequest
import com.google.android.play.core.integrity.IntegrityTokenResponse

/**
 * Shared callback holder: [owner] is the object the callback acts on and [kind]
 * selects the activity-result branch (0 for the chat file pick, otherwise the SSO result).
 */
internal class ActivityCallbackDispatcher(
    private val owner: Any,
    private val kind: Int,
) : ActivityResultCallback<Any?>, SuccessContinuation<Any?, IntegrityTokenResponse>, Continuation<Any?, Any?> {

    override fun onActivityResult(result: Any?) {
        // Any kind other than 0, such as 1 or -1, takes the SSO branch, so there the result must
        // be an ActivityResult.
        if (kind == 0) {
            val activity = owner as ChatAiActivity
            // A null Uri leaves the view model untouched.
            val uri = result as Uri?
            if (uri != null) {
                val resolved = FileUriResolver.resolve(uri, activity)
                activity.viewModel.onEvent(ChatAiUiEvent.UpdateFile(resolved))
            }
        } else {
            val fragment = owner as BaseServiceFragment
            val activityResult = result as ActivityResult
            val data = activityResult.data
            // With no intent data or no extras, nothing is launched and no analytics event is
            // sent.
            if (data != null) {
                val extras = data.extras
                if (extras != null) {
                    // Missing string extras become empty strings, so the web view always receives
                    // every key. A missing EXTRA_WITH_SSO reads as 0 through getInt.
                    val title = extras.getString("SsoActivity.EXTRA_TITLE") ?: ""
                    val alias = extras.getString("SsoActivity.EXTRA_ALIAS") ?: ""
                    val description = extras.getString("SsoActivity.EXTRA_DESCRIPTION") ?: ""
                    val redirectUrl = extras.getString("SsoActivity.EXTRA_REDIRECT_URL") ?: ""
                    val logoUrl = extras.getString("SsoActivity.EXTRA_LOGO_URL") ?: ""
                    val withSso = extras.getInt("SsoActivity.EXTRA_WITH_SSO")
                    val partnerCode = extras.getString("SsoActivity.EXTRA_PARTNER_CODE") ?: ""
                    val code = extras.getString("SsoActivity.EXTRA_CODE") ?: ""
                    val intent = Intent(fragment.getActivity(), WebViewActivity::class.java)
                    intent.putExtra("WebViewActivity.EXTRA_TITLE", title)
                    intent.putExtra("WebViewActivity.EXTRA_ALIAS", alias)
                    intent.putExtra("WebViewActivity.EXTRA_DESCRIPTION", description)
                    intent.putExtra("WebViewActivity.EXTRA_REDIRECT_URL", redirectUrl)
                    intent.putExtra("WebViewActivity.EXTRA_LOGO_URL", logoUrl)
                    intent.putExtra("WebViewActivity.EXTRA_WITH_SSO", withSso)
                    // These two flags are fixed rather than copied from the result: the web view
                    // is told it came from the SSO page and that it should not use full screen.
                    intent.putExtra("WebViewActivity.EXTRA_IS_FROM_SSO_PAGE", true)
                    intent.putExtra("WebViewActivity.EXTRA_ENABLE_FULL_SCREEN", false)
                    intent.putExtra("WebViewActivity.EXTRA_PARTNER_CODE", partnerCode)
                    intent.putExtra("WebViewActivity.EXTRA_CODE", code)
                    fragment.startActivity(intent)
                    // Both analytics calls run only after the activity is started, and they use
                    // the same event name.
                    ViewUtils.logEvent(fragment, "e_travel_service_success")
                    ViewUtils.trackEvent(fragment, "e_travel_service_success")
                }
            }
        }
    }

    // Forwards the task's outcome to the owning TaskCompletionSource.
    @Suppress("UNCHECKED_CAST")
    override fun then(task: Task<Any?>): Any? {
        // Here the owner must be a TaskCompletionSource. The try-set calls do nothing if the
        // source is already complete, so a repeated relay does not throw.
        val taskCompletionSource = owner as TaskCompletionSource<Any?>
        if (task.isSuccessful) {
            taskCompletionSource.trySetResult(task.result)
        } else if (task.exception != null) {
            taskCompletionSource.trySetException(task.exception!!)
        }
        return null
    }

    /**
     * Runs after a task that yields IntegrityRequestData. It builds a token request from the
     * configured project number and that data's nonce, then returns the manager's pending token
     * task so the chain waits on it.
     */
    override fun then(result: Any?): Task<IntegrityTokenResponse> {
        val data = owner as IntegrityConfig
        val requestData = result as IntegrityRequestData
        val request = IntegrityTokenRequest.builder()
            .setCloudProjectNumber(data.projectNumber.toLong())
            .setNonce(requestData.nonce)
            .build()
        return data.integrityManager.requestIntegrityToken(request)
    }
}

/*
 * Turns the SSO screen's result extras into a WebViewActivity launch from the chat AI activity.
 * Each string extra is copied under the web view's own key, with an empty string when it is
 * missing. The SSO flag is copied as an int, and the page is always marked as coming from the SSO
 * page. A result with no data or no extras returns early and launches nothing.
 */
package sso

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.soldedor.egov.ui.chatai.ChatAiActivity
import com.soldedor.egov.ui.webview.WebViewActivity

/**
 * Opens the service that the sign-in screen (SSO) authorized, in the web view, with the address
 * and details it returned. A cancelled sign-in opens nothing.
 */
class SsoResultCallback(private val activity: ChatAiActivity, private val kind: Int) :
    ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        val extras = result.data?.extras ?: return
        val intent = Intent(activity, WebViewActivity::class.java)
        intent.putExtra(WebViewActivity.EXTRA_TITLE, extras.getString("SsoActivity.EXTRA_TITLE") ?: "")
        intent.putExtra(WebViewActivity.EXTRA_REDIRECT_URL, extras.getString("SsoActivity.EXTRA_REDIRECT_URL") ?: "")
        intent.putExtra(WebViewActivity.EXTRA_LOGO_URL, extras.getString("SsoActivity.EXTRA_LOGO_URL") ?: "")
        // getInt gives 0 when the key is absent, so a missing flag reaches the web view as 0.
        intent.putExtra(WebViewActivity.EXTRA_WITH_SSO, extras.getInt("SsoActivity.EXTRA_WITH_SSO"))
        intent.putExtra(WebViewActivity.EXTRA_IS_FROM_SSO_PAGE, true)
        intent.putExtra(WebViewActivity.EXTRA_PARTNER_CODE, extras.getString("SsoActivity.EXTRA_PARTNER_CODE") ?: "")
        activity.startActivity(intent)
    }
}

/*
 * Opens the in-app web view activity with chosen intent extras and reads what it loaded through
 * Robolectric's WebView shadow, which records URLs and back calls without rendering anything. The
 * tests cover the plain page with its toolbar, back navigation inside the page history, an SSO
 * address whose query is cut, and an address that is not loaded at all.
 */
package com.soldedor.egov.ui.webview

import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.soldedor.egov.ui.OpenScreens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {
    @get:Rule(order = 1)
    val screens = OpenScreens()

    /**
     * Only String, Int and Boolean values are put into the intent; any other type is dropped
     * without error.
     */
    private fun open(vararg extras: Pair<String, Any>): WebViewActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), WebViewActivity::class.java)
        extras.forEach { (key, value) ->
            when (value) {
                is String -> intent.putExtra(key, value)
                is Int -> intent.putExtra(key, value)
                is Boolean -> intent.putExtra(key, value)
            }
        }
        return screens.build(WebViewActivity::class.java, intent).setup().get()
    }

    @Test
    fun opensTheServicePageWithItsTitle() {
        val activity = open(
            WebViewActivity.EXTRA_TITLE to "Passport appointment",
            WebViewActivity.EXTRA_REDIRECT_URL to "https://services.example.ph/passport",
        )
        assertEquals("https://services.example.ph/passport", shadowOf(activity.binding.webView).lastLoadedUrl)
        assertEquals("Passport appointment", activity.binding.toolbarTitle.text.toString())
        // No SSO extra was given, so the toolbar container stays visible.
        assertEquals(View.VISIBLE, activity.binding.containerWithoutSSO.visibility)

        // With no page history, back closes the activity.
        activity.binding.backBtn.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun backReturnsToThePageOpenedBefore() {
        val activity = open(WebViewActivity.EXTRA_REDIRECT_URL to "https://services.example.ph/passport")
        val webView = shadowOf(activity.binding.webView)
        // The service's page, then a page opened from it, which finishes loading.
        webView.pushEntryToHistory("https://services.example.ph/passport")
        webView.pushEntryToHistory("https://services.example.ph/passport/slots")
        // The page is reported finished before back is tapped, as a real load would.
        webView.webViewClient.onPageFinished(activity.binding.webView, "https://services.example.ph/passport/slots")

        activity.binding.backBtn.performClick()
        assertFalse(activity.isFinishing)
        // Back now steps the web view back once instead of finishing.
        assertEquals(1, webView.goBackInvocations)
    }

    @Test
    fun withSsoTheQueryIsDroppedAndTheToolbarHidden() {
        val activity = open(
            WebViewActivity.EXTRA_REDIRECT_URL to "https://sso.example.ph/login?auth_code=abc",
            WebViewActivity.EXTRA_WITH_SSO to 1,
        )
        // Everything after the question mark is dropped; the mark itself stays.
        assertEquals("https://sso.example.ph/login?", shadowOf(activity.binding.webView).lastLoadedUrl)
        assertEquals(View.GONE, activity.binding.containerWithoutSSO.visibility)
    }

    @Test
    fun anEmptyAuthCodeAddressIsNotLoaded() {
        val activity = open(WebViewActivity.EXTRA_REDIRECT_URL to "https://?auth_code=")
        // Null means loadUrl was never called for this address.
        assertEquals(null, shadowOf(activity.binding.webView).lastLoadedUrl)
    }
}

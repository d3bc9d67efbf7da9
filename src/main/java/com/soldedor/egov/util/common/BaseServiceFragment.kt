package com.soldedor.egov.util.common

import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import app.result.ActivityCallbackDispatcher
import com.soldedor.egov.ui.sso.SsoActivity
import com.soldedor.egov.ui.webview.WebViewActivity

/**
 * A screen that opens eGov partner services: a service that signs in with the eGov account goes
 * through SsoActivity first (its result opens the web view), any other opens straight in the
 * web view.
 */
open class BaseServiceFragment : BaseFragment() {

    private val ssoResult = ActivityCallbackDispatcher(this, 1)

    protected val ssoLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { ssoResult.onActivityResult(it) }

    fun openService(
        title: String,
        alias: String,
        description: String,
        redirectUrl: String,
        logoUrl: String,
        withSso: Boolean,
        ssoLevel: Int,
        version: String,
        partnerCode: String,
        permissions: Array<out String> = arrayOf()
    ) {
        if (withSso) {
            val intent = Intent(requireContext(), SsoActivity::class.java)
            intent.putExtra("SsoActivity.EXTRA_TITLE", title)
            intent.putExtra("SsoActivity.EXTRA_ALIAS", alias)
            intent.putExtra("SsoActivity.EXTRA_DESCRIPTION", description)
            intent.putExtra("SsoActivity.EXTRA_REDIRECT_URL", redirectUrl)
            intent.putExtra("SsoActivity.EXTRA_LOGO_URL", logoUrl)
            intent.putExtra("SsoActivity.EXTRA_WITH_SSO", ssoLevel)
            intent.putExtra("SsoActivity.EXTRA_VERSION", version)
            intent.putExtra("SsoActivity.EXTRA_PARTNER_CODE", partnerCode)
            intent.putExtra("SsoActivity.EXTRA_REQUEST_PERMISSIONS", permissions)
            ssoLauncher.launch(intent)
        } else {
            val intent = Intent(requireContext(), WebViewActivity::class.java)
            intent.putExtra("WebViewActivity.EXTRA_TITLE", title)
            intent.putExtra("WebViewActivity.EXTRA_ALIAS", alias)
            intent.putExtra("WebViewActivity.EXTRA_DESCRIPTION", description)
            intent.putExtra("WebViewActivity.EXTRA_REDIRECT_URL", redirectUrl)
            intent.putExtra("WebViewActivity.EXTRA_LOGO_URL", logoUrl)
            intent.putExtra("WebViewActivity.EXTRA_WITH_SSO", ssoLevel)
            intent.putExtra("WebViewActivity.EXTRA_PARTNER_CODE", partnerCode)
            startActivity(intent)
        }
    }
}

package com.soldedor.egov.ui.webview

import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.webkit.CookieManager
import android.webkit.GeolocationPermissions
import android.webkit.PermissionRequest
import android.webkit.SslErrorHandler
import android.webkit.URLUtil
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebStorage
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.net.toUri
import base.BaseActivity2
import com.soldedor.egov.ui.dashboard.SuperDashboardActivity
import com.soldedor.egov.ui.theme.AppTheme
import com.soldedor.egov.util.dialog.showCustomDialog
import com.soldedor.egov.util.extension.showMaterialAlertDialog
import com.soldedor.egov.util.helper.PermissionHelper
import com.soldedor.egov.util.manager.SecurityManager
import app.binding.ActivityWebviewBinding
import egov.app.R
import io.setupWindow
import resolver.resolveCustomScheme
import java.net.URISyntaxException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Expects extras under the keys below. Without a usable redirect URL it loads nothing and only
 * hides the loader.
 */
class WebViewActivity : BaseActivity2() {

    companion object {

        // CONSTANTS
        const val DEFAULT_INT_VALUE = 0

        /**
         * Keys read in getDataFromIntent. EXTRA_WITH_SSO is read as an Int, where 1 means true;
         * EXTRA_IS_FROM_SSO_PAGE and EXTRA_ENABLE_FULL_SCREEN are read as Booleans; the rest are
         * read as Strings.
         */
        const val EXTRA_TITLE = "WebViewActivity.EXTRA_TITLE"
        const val EXTRA_ALIAS = "WebViewActivity.EXTRA_ALIAS"
        const val EXTRA_DESCRIPTION = "WebViewActivity.EXTRA_DESCRIPTION"
        const val EXTRA_REDIRECT_URL = "WebViewActivity.EXTRA_REDIRECT_URL"
        const val EXTRA_LOGO_URL = "WebViewActivity.EXTRA_LOGO_URL"
        const val EXTRA_WITH_SSO = "WebViewActivity.EXTRA_WITH_SSO"
        const val EXTRA_IS_FROM_SSO_PAGE = "WebViewActivity.EXTRA_IS_FROM_SSO_PAGE"
        const val EXTRA_ENABLE_FULL_SCREEN = "WebViewActivity.EXTRA_ENABLE_FULL_SCREEN"
        const val EXTRA_PARTNER_CODE = "WebViewActivity.EXTRA_PARTNER_CODE"
        const val EXTRA_CODE = "WebViewActivity.EXTRA_CODE"
    }

    /**
     * Inflated in onCreate before getDataFromIntent and setupWebSettings touch its views, so any
     * access earlier than that throws.
     */
    lateinit var binding: ActivityWebviewBinding
    /**
     * The pending upload callback from the page. onShowFileChooser sets it, the launcher answers
     * it once and then nulls it; null means no upload is waiting.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * A MediaStore entry created before the chooser opens, so that a camera app has somewhere to
     * write the photo.
     */
    private var cameraImageUri: Uri? = null
    /**
     * Replaced on every page start and cancelled on page finish and in onDestroy, so at most one
     * timer is live.
     */
    var sessionTimer: CountDownTimer? = null
    private var withSso = false
    private var isFromSsoPage = false

    private var title: String = ""
    private var redirectUrl: String = ""
    private var serviceCode: String = ""
    /**
     * Keeps the session-expired dialog to one showing per page cycle. It is reset on page start,
     * on back-exit and when going to the dashboard.
     */
    private var sessionExpiryShown = false

    //region Handle file chooser

    private val fileChooserLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (filePathCallback == null) return@registerForActivityResult

            val resultCode = result.resultCode
            // Stays null when the result is cancelled or carries nothing. Passing null to the
            // WebView callback ends the upload with no files.
            var resultUris: Array<Uri>? = null

            if (resultCode == RESULT_OK) {
                // If camera image was successful, use the pre-set URI.
                if (cameraImageUri != null && result.data?.data == null && result.data?.clipData == null) {
                    // A camera app that writes to EXTRA_OUTPUT returns neither data nor clipData,
                    // so an empty OK result means the photo is at the URI created in
                    // onShowFileChooser.
                    resultUris = arrayOf(cameraImageUri!!)
                } else {
                    // Handle other system activities (File Picker support)
                    val data = result.data
                    if (data?.data != null) {
                        resultUris = arrayOf(data.data!!)
                    } else if (data?.clipData != null) {
                        // Multiple selection from EXTRA_ALLOW_MULTIPLE arrives as clipData. For
                        // example, 3 picked files give an itemCount of 3 and a 3-element URI
                        // array.
                        val count = data.clipData!!.itemCount
                        val uris = Array(count) { i ->
                            data.clipData!!.getItemAt(i).uri
                        }
                        resultUris = uris
                    }
                }
            }

            // The page waits until its callback is answered, so it is answered here on every path.
            // It is then nulled so that a later stray result returns at the guard above.
            filePathCallback?.onReceiveValue(resultUris)
            filePathCallback = null
        }

    //endregion

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        window.setupWindow()
        binding = ActivityWebviewBinding.inflate(layoutInflater)
        setContent {
            AppTheme {
                binding.WebViewContent()
            }
        }

        // Must run before the load below, since it fills redirectUrl. setupWebSettings must also
        // install both clients before loadUrl, so the first page's events reach them.
        getDataFromIntent()
        setupWebSettings()

        //Load data
        if (!redirectUrl.isNullOrEmpty() &&
            !redirectUrl.endsWith("https://?auth_code=") &&
            !redirectUrl.endsWith("http://?auth_code=") &&
            !redirectUrl.endsWith("?auth_code=") &&
            redirectUrl != "https://"
            ) {
            clearWebData()
            binding.webView.loadUrl(redirectUrl)
            loader().setLoading(true)

        } else {
            // Nothing is loaded here, so the loader is turned off and the WebView stays blank.
            loader().setLoading(false)
        }

        // Files the page triggers for download are handed to DownloadManager instead of being
        // opened in the WebView.
        binding.webView.setDownloadListener { url, userAgent, contentDisposition, mimeType, _ ->
            downloadFile(url, userAgent, contentDisposition, mimeType)
        }

        onClickListeners()
    }

    /**
     * Steps back through page history first. Only at the first page does it wipe web data and
     * finish with RESULT_OK and an empty intent.
     */
    override fun onBackPressed() {
        when {
            // If WebView can go back, go to the previous page in history.
            binding.webView.canGoBack() -> binding.webView.goBack()

            else -> {
                sessionExpiryShown = false
                clearWebData()
                setResult(RESULT_OK, Intent())
                finish()
            }
        }
    }

    override fun onDestroy() {
        // Cancelled so that the timer's onFinish cannot call the loader after the activity is
        // gone.
        sessionTimer?.cancel()
        sessionTimer = null
        super.onDestroy()
    }

    /**
     * If the intent has no extras, nothing here runs and redirectUrl stays empty, so onCreate
     * skips the load.
     */
    private fun getDataFromIntent() {
        intent.extras?.let {
            title = it.getString(EXTRA_TITLE).orEmpty()
            val alias = it.getString(EXTRA_ALIAS).orEmpty()
            val logoUrl = it.getString(EXTRA_LOGO_URL).orEmpty()
            val description = it.getString(EXTRA_DESCRIPTION).orEmpty()
            redirectUrl = it.getString(EXTRA_REDIRECT_URL).orEmpty()
            // getInt gives 0 when the key is missing, so a missing extra means no SSO.
            withSso = if ((it.getInt(EXTRA_WITH_SSO)) == 1) true else false
            isFromSsoPage = it.getBoolean(EXTRA_IS_FROM_SSO_PAGE)
            val enableFullScreen = it.getBoolean(EXTRA_ENABLE_FULL_SCREEN)
            val partnerCode = it.getString(EXTRA_PARTNER_CODE).orEmpty()
            serviceCode = it.getString(EXTRA_CODE).orEmpty()

            if (title.isNotBlank()) {
                binding.toolbarTitle.text = title
            }

            // Collapse a double slash before the auth_code query
            val isErsRedirect = redirectUrl.contains("//?auth_code", ignoreCase = true)
            if (isErsRedirect) {
                redirectUrl = redirectUrl.replace("//?auth_code", "/?auth_code")
            }
            // With SSO, drop the part after the last '?' unless nothing would remain
            if (withSso) {
                val queryPart = redirectUrl.substringAfterLast("?")
                val modified = redirectUrl.replace(queryPart, "")
                redirectUrl = if (modified.isNullOrEmpty()) redirectUrl else modified
            }

            // Show the toolbar only without SSO and for non-WEBVIEW services
            val isWebView = serviceCode.isNotEmpty() && serviceCode.uppercase().contains("WEBVIEW")
            // For example, the code "svc_webview" uppercases to contain "WEBVIEW", so the toolbar
            // container is GONE, as it is whenever withSso is true.
            binding.containerWithoutSSO.visibility =
                when {
                    (!withSso && !isWebView) -> VISIBLE
                    else -> GONE
                }


            // Show Home button if coming from SSO page
            binding.homeBtn.apply {
                visibility = if (isFromSsoPage) VISIBLE else GONE
                isEnabled = isFromSsoPage
            }

            // This overrides the visibility set just above. When isFromSsoPage is false the button
            // ends up INVISIBLE, so it still takes layout space, while isEnabled stays false from
            // the block above.
            binding.homeBtn.visibility = when {
                isFromSsoPage -> VISIBLE
                else -> INVISIBLE
            }
        }
    }

    private fun setupWebSettings() {

        binding.webView.settings.apply {
            javaScriptEnabled = true
            cacheMode = WebSettings.LOAD_DEFAULT
            setSupportZoom(false)
            builtInZoomControls = false
            displayZoomControls = false
            // Fixed at 100 so that the system font scale does not resize page text.
            textZoom = 100
            blockNetworkImage = false
            loadsImagesAutomatically = true
            // safeBrowsingEnabled exists only from API 26, hence the guard.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                safeBrowsingEnabled = true
            }
            useWideViewPort = true
            loadWithOverviewMode = true
            javaScriptCanOpenWindowsAutomatically = true
            // Lets page media start playing without a tap.
            mediaPlaybackRequiresUserGesture = false
            domStorageEnabled = true
            loadWithOverviewMode = true
            // Needed for pages to request location; the requests then reach
            // onGeolocationPermissionsShowPrompt below.
            setGeolocationEnabled(true)
        }

        binding.webView.fitsSystemWindows = true

        // Hardware layer, then clients for page events, permissions and file handling
        binding.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        // MyWebViewClient handles page events, errors and link routing, while MyWebChromeClient
        // handles permission prompts, page titles and file choosing.
        binding.webView.webViewClient = MyWebViewClient()
        binding.webView.webChromeClient = MyWebChromeClient()
    }

    //region Clients

    private inner class MyWebViewClient : WebViewClient() {

        /**
         * Forwards the request-based callback to the older overload, so load errors from both
         * callback versions end the loader in one place.
         */
        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            onReceivedError(
                view,
                error?.errorCode.toString().toInt(),
                error?.description.toString(),
                request?.url.toString()
            )
        }

        override fun onReceivedError(
            view: WebView?,
            errorCode: Int,
            description: String?,
            failingUrl: String?
        ) {
            loader().setLoading(false)
        }

        /**
         * Both dialog buttons cancel the request, so the page is not loaded past a certificate
         * error. The negative button also closes the activity.
         */
        override fun onReceivedSslError(
            view: WebView?,
            handler: SslErrorHandler?,
            error: SslError?
        ) {

            loader().setLoading(false)

            // A null error or an unlisted code falls through to the generic message.
            val errorMessage = when (error?.primaryError) {
                SslError.SSL_NOTYETVALID -> getString(R.string.certificate_not_yet_valid_occurred)
                SslError.SSL_EXPIRED -> getString(R.string.certificate_expired_occurred)
                SslError.SSL_IDMISMATCH -> getString(R.string.hostname_mismatch_occurred)
                SslError.SSL_UNTRUSTED -> getString(R.string.untrusted_certificate_occurred)
                SslError.SSL_DATE_INVALID -> getString(R.string.invalid_certificate_date_occurred)
                else -> getString(R.string.something_went_wrong_content)
            }

            showMaterialAlertDialog(
                title = getString(R.string.ssl_error_title),
                body = "${getString(R.string.ssl_error_content)} $errorMessage",
                positiveText = getString(R.string.btn_continue),
                positiveCallback = {
                    handler?.cancel()
                },
                negativeText = getString(R.string.no_go_back),
                negativeCallback = {
                    handler?.cancel()
                    finish()
                },
            )
        }

        /**
         * The WebView is made visible again here, since onReceivedTitle may have hidden it on a
         * previous page.
         */
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            sessionExpiryShown = false
            binding.webView.visibility = VISIBLE
            sessionTimer?.cancel()
            // Acts as a loader timeout: if the page has not finished when the countdown ends,
            // onFinish hides the loader. For example, 30000 and 1000 from SecurityManager hide it
            // after 30 s, unless onPageFinished cancels the timer first. A null value gives 0, so
            // the timer ends at once.
            sessionTimer = object : CountDownTimer(
                SecurityManager.getInstance().countdownWebviewActivation?.toLong() ?: 0L,
                SecurityManager.getInstance().countdownInterval?.toLong() ?: 0L
            ) {
                override fun onTick(millisUntilFinished: Long) {
                }

                override fun onFinish() {
                    loader().setLoading(false)
                }
            }.start()
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)

            // Handle SESSIONEXPIRED
            val isSessionExpired =
                url?.uppercase()?.contains("SESSIONEXPIRED") == true

            if (isSessionExpired && !sessionExpiryShown) {
                sessionExpiryShown = true
                val message = view?.context?.getString(R.string.sso_session_expired_message) ?: ""
                showMaterialAlertDialog(
                    body = message,
                    positiveCallback = { navigateToDashboard() }
                )
            }

            sessionTimer?.cancel()
            loader().setLoading(false)
            // The cache is cleared after every finished page, not only when the activity starts.
            view?.clearCache(true)
            // Only the service's first page starts the history afresh; pages opened from it
            // stay, so back returns to them.
            if (url == redirectUrl) view?.clearHistory()
        }

        /**
         * Returning true means the URL was handled here and the WebView will not load it;
         * returning false lets the WebView load it.
         */
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            // Without a request URL, the WebView loads as usual.
            val url = request?.url?.toString() ?: return false
            val uri = request.url ?: Uri.parse(url)

            // Handle 'intent' scheme
            if (url.startsWith("intent://")) {
                try {
                    val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // Links from web content may only reach browsable activities by intent filter
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    // Clearing the component and selector means the link cannot name a specific
                    // activity class, so it resolves only through intent filters.
                    intent.component = null
                    intent.selector = null
                    // Handle app package
                    if (intent.`package` != null || intent.resolveActivity(packageManager) != null) {
                        try {
                            startActivity(intent)
                            return true
                        } catch (e: ActivityNotFoundException) {
                            val message = view?.context?.getString(R.string.generic_error_message) ?: ""
                            showMaterialAlertDialog(
                                body = message
                            )
                        } catch (e: SecurityException) {
                            val message = view?.context?.getString(R.string.generic_error_message) ?: ""
                            showMaterialAlertDialog(
                                body = message
                            )
                        }
                    }

                    // Fallback to browser_fallback_url
                    val fallbackUrl = intent.getStringExtra("browser_fallback_url")
                    if (fallbackUrl != null) {
                        // Wraps the fallback URL in a request that copies every other attribute
                        // from the original request.
                        val fallbackRequest = object : WebResourceRequest {
                            override fun getUrl(): Uri = Uri.parse(fallbackUrl)

                            override fun isForMainFrame(): Boolean = request.isForMainFrame

                            override fun isRedirect(): Boolean =
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) request.isRedirect else false

                            override fun hasGesture(): Boolean = request.hasGesture()

                            override fun getMethod(): String = request.method

                            override fun getRequestHeaders(): MutableMap<String, String> = request.requestHeaders
                        }
                        if (!shouldOverrideUrlLoading(view, fallbackRequest)) {
                            view?.loadUrl(fallbackUrl)
                        }
                        return true
                    }

                    // Handle maps.app.goo.gl.
                    if ("maps.app.goo.gl" == uri.host && "intent" == uri.scheme) {
                        val httpsUri = uri.buildUpon().scheme("https").build()


                        // Custom scheme handling
                        if (httpsUri.toString().isCustomScheme()) {
                            httpsUri.resolveCustomScheme(this@WebViewActivity) { errorMessage ->
                                loader().setLoading(false)
                                showMaterialAlertDialog(
                                    body = errorMessage
                                )
                            }
                            return true
                        }

                        // Standard HTTPS handling
                        val httpsIntent = Intent(Intent.ACTION_VIEW, httpsUri)
                        // If no app handles the https link, a dialog shows the link and the code
                        // goes on to the store step.
                        if (httpsIntent.resolveActivity(packageManager) != null) {
                            startActivity(httpsIntent)
                            return true
                        } else {
                            showMaterialAlertDialog(
                                body = "Could not handle converted HTTPS maps.app.goo.gl link: $httpsUri"
                            )
                        }
                    }

                    // Redirect to Play Store
                    intent.`package`?.let { packageName ->
                        try {
                            val marketIntent = Intent(
                                Intent.ACTION_VIEW,
                                "market://details?id=$packageName".toUri()
                            ).apply {
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            }
                            startActivity(marketIntent)
                            return true
                        } catch (e: ActivityNotFoundException) {
                            showMaterialAlertDialog(
                                body = "Play Store not found for $packageName"
                            )
                            return true
                        }
                    }
                    return true
                } catch (e: URISyntaxException) {
                    // An intent URI that cannot be parsed is handed back to the WebView. Any other
                    // exception below is swallowed and the URL is treated as handled.
                    return false
                } catch (e: Exception) {
                    return true
                }
            }

            // Handle other custom schemes
            if (url.isCustomScheme()) {
                // resolveCustomScheme gets a callback that hides the loader and shows the error
                // text it is given.
                uri.resolveCustomScheme(this@WebViewActivity) { errorMessage ->
                    loader().setLoading(false)
                    showMaterialAlertDialog(
                        body = errorMessage
                    )
                }
                return true
            }

            return false
        }

        /**
         * Prefix match against the R.array.schemes resource. If reading that array fails, the URL
         * is treated as not custom.
         */
        private fun String.isCustomScheme(): Boolean {
            return try {
                val schemes = resources.getStringArray(R.array.schemes)
                schemes.any { startsWith(it) }
            } catch (e: Exception) {
                false
            }
        }
    }

    private inner class MyWebChromeClient : WebChromeClient() {

        override fun onGeolocationPermissionsShowPrompt(
            origin: String?,
            callback: GeolocationPermissions.Callback?
        ) {
            // The third argument, false, means the choice is not retained, so the same origin is
            // asked again on its next request.
            showMaterialAlertDialog(
                body = "$origin wants to use your location.",
                positiveText = "Allow",
                positiveCallback = {
                    callback?.invoke(origin, true, false)
                },
                negativeText = "Deny",
                negativeCallback = {
                    callback?.invoke(origin, false, false)
                },
            )
        }

        override fun onPermissionRequest(request: PermissionRequest?) {
            if (request == null) return
            // Allow grants every resource the page requested at once; there is no per-resource
            // choice.
            showMaterialAlertDialog(
                body = "${request.origin} wants to use: ${request.resources.joinToString()}",
                positiveText = "Allow",
                positiveCallback = {
                    request.grant(request.resources)
                },
                negativeText = "Deny",
                negativeCallback = {
                    request.deny()
                },
            )
        }

        override fun onPermissionRequestCanceled(request: PermissionRequest?) {
            super.onPermissionRequestCanceled(request)
        }

        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            // Matches these page titles regardless of case. The load is stopped and the WebView
            // hidden; the next onPageStarted shows it again.
            if (title?.contains("Webpage not available", ignoreCase = true) == true ||
                title?.contains("This page could not be found", ignoreCase = true) == true ||
                title?.contains("Page not found.", ignoreCase = true) == true) {
                view?.stopLoading()
                binding.webView.visibility = GONE
            }
        }

        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: FileChooserParams
        ): Boolean {

            // Returns true whatever happens here, telling the WebView this activity owns the
            // callback and will answer it.
            try {
                // Ensure permissions are granted.
                PermissionHelper.makeUploadIdPermissionRequest {

                    // Stored for fileChooserLauncher, which reads it when the chooser returns.
                    this@WebViewActivity.filePathCallback = filePathCallback

                    // Reset so that a camera URI from an earlier upload cannot be taken as this
                    // result.
                    cameraImageUri = null

                    // Camera Intent
                    val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

                    // Create a file to store the captured image
                    val timeStamp =
                        SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
                    // The name comes from the pattern yyyyMMdd_HHmmss plus ".jpg", so two captures
                    // within the same second get the same display name.
                    val imageFileName = "$timeStamp.jpg"

                    val values = ContentValues().apply {
                        put(MediaStore.Images.Media.DISPLAY_NAME, imageFileName)
                        put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")

                        // RELATIVE_PATH exists only from API 29; on older versions MediaStore
                        // chooses the folder.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            put(
                                MediaStore.Images.Media.RELATIVE_PATH,
                                Environment.DIRECTORY_DCIM
                            )
                        }
                    }

                    // insert can return null. cameraImageUri is then null, and the launcher uses
                    // only the data the result returns.
                    cameraImageUri = contentResolver.insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        values
                    )

                    //Set Camera Intent extras to pass the destination URI for the image.
                    captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri)

                    // File Picker Intent
                    val pickIntent = Intent(Intent.ACTION_GET_CONTENT).apply {
                        type = "*/*" // Allows all file types
                        putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                        addCategory(Intent.CATEGORY_OPENABLE)
                    }

                    // Use a chooser to allow the user to select between multiple capture sources
                    val chooserIntent = Intent(Intent.ACTION_CHOOSER).apply {
                        putExtra(Intent.EXTRA_INTENT, pickIntent)
                        putExtra(Intent.EXTRA_TITLE, "Choose an option")
                        putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(captureIntent))
                    }
                    fileChooserLauncher.launch(chooserIntent)
                }
            } catch (e: Exception) {
            }
            return true

        }
    }

    //endregion Clients

    fun onClickListeners() {
        // Same history walk as onBackPressed, but when it exits it sets no result.
        binding.backBtn.setOnClickListener {
            if (binding.webView.canGoBack()) {
                binding.webView.goBack()
            } else {
                clearWebData()
                this@WebViewActivity.finish()
            }
        }
        // Asks for confirmation before leaving for the dashboard.
        binding.homeBtn.setOnClickListener {
            showCustomDialog(
                this,
                title = "Go back to eGovPH Home",
                message = "Are you sure you want to leave this page?",
                positiveButtonText = "Proceed",
                onPositiveButtonClick = { navigateToDashboard() },
                negativeButtonText = "Cancel"
            )
        }
    }

    //region ==================== Utils

    private fun navigateToDashboard() {

        sessionExpiryShown = false

        // With CLEAR_TOP and SINGLE_TOP, an existing dashboard instance in the task is reused and
        // the activities above it, this one included, are closed.
        val dashboardIntent = Intent(this, SuperDashboardActivity::class.java).apply {
            putExtra("is_home_clicked", true)
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        startActivity(dashboardIntent)
    }

    /**
     * WebStorage and CookieManager are process-wide, so this clears storage and cookies for every
     * WebView in the app, not only this one.
     */
    fun clearWebData() {

        // Clear web storage
        WebStorage.getInstance().deleteAllData()

        // Clear cookies
        CookieManager.getInstance().apply {
            // With a null callback, removal runs without reporting completion; flush then writes
            // the cookie store to disk.
            removeAllCookies(null)
            flush()
        }

        // Clear webview cache
        binding.webView.clearCache(true)
        binding.webView.clearFormData()
        // Clears the back stack, so after loading the redirect URL, back cannot return to an
        // earlier service's pages.
        binding.webView.clearHistory()
        binding.webView.clearSslPreferences()
    }

    fun downloadFile(url: String?, userAgent: String?, contentDisposition: String?, mimeType: String?) {
        // The file name is guessed from Content-Disposition first, then from the URL and MIME
        // type.
        val fileName = URLUtil.guessFileName(url, contentDisposition, mimeType)
        val request = DownloadManager.Request(Uri.parse(url)).apply {
            setMimeType(mimeType)
            // Sends the WebView's user agent so the server sees the same client it served the page
            // to.
            addRequestHeader("User-Agent", userAgent)
            setDescription("Downloading file...")
            setTitle(fileName)
            allowScanningByMediaScanner()
            setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
        }
        // If the service is not a DownloadManager, the cast gives null and nothing is queued. The
        // download id from enqueue is not kept.
        val downloadManager = getSystemService(DOWNLOAD_SERVICE) as? DownloadManager
        downloadManager?.enqueue(request)
    }

    //endregion Utils

}

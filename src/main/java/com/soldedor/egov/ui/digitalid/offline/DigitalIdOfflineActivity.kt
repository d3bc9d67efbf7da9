/*
 * Hosts a Compose screen that lists digital IDs from DigitalIdOfflineViewModel. It loads them
 * through onGetLocalGoIds on Android Q and later, or onGetDigitalIds(false) on older versions,
 * both at start and on retry. The view model's uiState drives the content, and a non-null
 * errorMessage is shown as an alert dialog before onResetState is called, which also runs in
 * onStop. Choosing a QR action records the ID and type and opens a QR dialog, while the logout
 * action shows a LogoutFragment. The status bar is tinted by network availability after a
 * successful role switch and again on destroy.
 */
package com.soldedor.egov.ui.digitalid.offline

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.core.content.ContextCompat
import base.BaseActivity
import callback.ActivityResultCallbackHandler
import com.soldedor.egov.DictApplication
import com.soldedor.egov.ui.digitalid.dialogs.DigitalIdQRDialogFragment
import com.soldedor.egov.ui.drawer.logout.LogoutFragment
import com.soldedor.egov.ui.theme.AppTheme
import com.soldedor.egov.util.extension.hasNetworkConnection
import com.soldedor.egov.util.extension.showMaterialAlertDialog
import egov.app.R
import ui.helpers.UiHelper.Companion.applyActivityStatusBar

class DigitalIdOfflineActivity : BaseActivity() {

    private val viewModel: DigitalIdOfflineViewModel by viewModels()
    /**
     * Set together with selectedDigitalIdType each time onShowQRCode fires.
     */
    private var selectedDigitalId: String? = null
    private var selectedDigitalIdType = 0
    /**
     * One LogoutFragment instance is reused for every logout request.
     */
    private val log = LogoutFragment()

    /**
     * On RESULT_OK the activity finishes and restarts with its own intent, so the screen reloads;
     * other result codes do nothing.
     */
    private val switchRoleResultContract: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                val intent = getIntent()
                finish()
                startActivity(intent)

                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                    val mWindow = window
                    if (mWindow != null) {
                        mWindow.decorView.systemUiVisibility = 0
                        // Primary colour when online, red when offline; the flags are cleared
                        // first, so only the light-status-bar flag remains set.
                        mWindow.statusBarColor =
                            if (hasNetworkConnection()) ContextCompat.getColor(this, R.color.colorPrimary)
                            else ContextCompat.getColor(this, R.color.red)
                        mWindow.decorView.systemUiVisibility =
                            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    }
                }
            }
        }

    /**
     * Registered as a field initializer so registration happens before the activity starts, as
     * registerForActivityResult requires.
     */
    private val permissionResultLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ActivityResultCallbackHandler(this, 0)
        )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            val uiState by viewModel.uiState.collectAsState()

            // Keyed on Unit, so the initial load runs once per composition rather than on every
            // recomposition.
            LaunchedEffect(Unit) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    viewModel.onGetLocalGoIds()
                } else {
                    viewModel.onGetDigitalIds(false)
                }
            }

            // Re-runs whenever errorMessage changes; a null message shows nothing.
            LaunchedEffect(uiState.errorMessage) {
                uiState.errorMessage?.let {
                    this@DigitalIdOfflineActivity.showMaterialAlertDialog(
                        body = it
                    )
                    viewModel.onResetState()
                }
            }

            AppTheme {
                DigitalIdOfflineContent(
                    uiState,
                    onRetry = {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            viewModel.onGetLocalGoIds()
                        } else {
                            viewModel.onGetDigitalIds(false)
                        }
                    },
                    viewModel.onSelectDigitalId,
                    onShowQRCode = { goId, type ->
                        selectedDigitalId = goId
                        selectedDigitalIdType = type

                        showDigitalIdQrDialog(goId, type)
                    },
                    onShowLogoutDialog = {
                        log.show(supportFragmentManager, "LogoutFragment")
                    }
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        val mWindow = window
        if (mWindow != null) {
            mWindow.decorView.systemUiVisibility = 0
            // When online the colour is 0, a fully transparent colour int; when offline it is red.
            mWindow.statusBarColor =
                if (hasNetworkConnection()) 0 else ContextCompat.getColor(
                    this,
                    R.color.red
                )
            mWindow.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    override fun onResume() {
        super.onResume()
        applyActivityStatusBar()
    }

    override fun onStop() {
        super.onStop()
        // Clears view model state each time the activity leaves the foreground.
        viewModel.onResetState()
    }

    private fun showDigitalIdQrDialog(goId: String?, type: Int) {
        DictApplication.getInstance()
        DictApplication.getAppContext()

        DigitalIdQRDialogFragment(
            goId = goId ?: "N/A",
            type = type,
            isFullScreen = false,
            fromOfflineActivity = true
        ).show(supportFragmentManager, "DigitalIdQRDialogFragment")
    }

    @Deprecated(
        "Deprecated in Java",
        ReplaceWith("super.onBackPressed()", "androidx.appcompat.app.AppCompatActivity")
    )
    override fun onBackPressed() {
        super.onBackPressed()
    }
}

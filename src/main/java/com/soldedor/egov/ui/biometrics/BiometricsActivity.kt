/*
 * Shows the biometrics settings screen and then sends the user on to PIN entry. onCreate collects
 * the view model's uiState and loads data once when composition starts. It shows any success or
 * error message in a dialog and then calls onResetState. BiometricsContent gets the state plus
 * view-model callbacks for refresh and switch changes. Its login action reads this activity's
 * intent extras to choose between first-time PIN setup and PIN login, and forwards the mobile
 * number and email to the login screen.
 */
package com.soldedor.egov.ui.biometrics

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import base.BaseActivity
import com.soldedor.egov.ui.loginpin.LoginMpinActivity
import com.soldedor.egov.ui.pin.InitialPinActivity
import com.soldedor.egov.ui.theme.AppTheme
import com.soldedor.egov.util.extension.showMaterialAlertDialog
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState

class BiometricsActivity : BaseActivity() {

    private val viewModel by viewModels<BiometricsViewModel>()

    /**
     * The view model state is reset only after the default back handling has run.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        viewModel.onResetState()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            val uiState by viewModel.uiState.collectAsState()
            // The refresh spinner follows uiState.isLoading, so it shows whenever the view model
            // reports loading.
            val swipeRefreshState = rememberSwipeRefreshState(uiState.isLoading)
            val scrollState = rememberScrollState()

            // Keyed on Unit, so onLoad runs once per composition rather than on every
            // recomposition, and again only if onCreate sets the content anew.
            LaunchedEffect(Unit) {
                viewModel.onLoad()
            }

            // Keyed on the message, so the dialog opens each time successMessage changes to a new
            // non-null value; a null value does nothing.
            LaunchedEffect(uiState.successMessage) {
                uiState.successMessage?.let {
                    this@BiometricsActivity.showMaterialAlertDialog(body = it)
                    viewModel.onResetState()
                }
            }

            LaunchedEffect(uiState.errorMessage) {
                uiState.errorMessage?.let {
                    this@BiometricsActivity.showMaterialAlertDialog(body = it)
                    viewModel.onResetState()
                }
            }

            AppTheme {
                // onRefresh and onSwitchChanged are passed as function values held by the view
                // model, not wrapped in new lambdas.
                BiometricsContent(
                    uiState,
                    swipeRefreshState,
                    scrollState,
                    onBack = {
                        onBackPressed()
                        viewModel.onResetState()
                    },
                    onRefresh = viewModel.onLoad,
                    onSwitchChanged = viewModel.onSwitchChanged,
                    onNavigateToLogin = {
                        if (intent.getBooleanExtra("BiometricsActivity.EXTRA_HAS_NO_PIN", false)) {
                            // A missing EXTRA_HAS_NO_PIN reads as false, so callers that omit it
                            // take the PIN login path below.
                            startActivity(Intent(this, InitialPinActivity::class.java))
                        } else {
                            startActivity(
                                Intent(this, LoginMpinActivity::class.java).apply {
                                    // A missing mobile number or email is forwarded as an empty
                                    // string rather than null, so LoginMpinActivity always
                                    // receives both extras.
                                    putExtra(
                                        "LoginMpinActivity.EXTRA_MOBILE_NUMBER",
                                        intent.getStringExtra(
                                            "BiometricsActivity.EXTRA_MOBILE_NUMBER"
                                        ) ?: ""
                                    )
                                    putExtra(
                                        "LoginMpinActivity.EXTRA_EMAIL_ADDRESS",
                                        intent.getStringExtra(
                                            "BiometricsActivity.EXTRA_EMAIL_ADDRESS"
                                        ) ?: ""
                                    )
                                })
                        }
                    },
                )
            }
        }
    }
}

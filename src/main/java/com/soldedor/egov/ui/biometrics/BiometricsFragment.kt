/*
 * Hosts the biometrics settings screen as Compose content inside a fragment, rendering
 * BiometricsContent from the view model's uiState flow. Toggling the switch does not change the
 * setting directly: it starts CheckPinActivity with the confirmation message and requested state,
 * and only a RESULT_OK result passes the returned is_checked value to onSwitchChanged. Success and
 * error messages from the state are shown as dialogs, then onResetState is called.
 */
package com.soldedor.egov.ui.biometrics

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.soldedor.egov.ui.checkpin.CheckPinActivity
import com.soldedor.egov.ui.theme.AppTheme
import com.soldedor.egov.util.extension.showMaterialAlertDialog
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BiometricsFragment : Hilt_BiometricsFragment() {

    private val viewModel by viewModels<BiometricsViewModel>()

    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the fragment is started.
     */
    private val checkPinLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            // If the user entered the correct PIN, resume the original action
            if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult
            // A null result intent or a missing extra both yield false, so such a result is
            // treated as turning biometrics off.
            val isChecked = result.data?.getBooleanExtra("is_checked", false) ?: false
            viewModel.onSwitchChanged(isChecked)
        }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        setContent {
            val uiState by viewModel.uiState.collectAsState()
            // The refresh indicator follows uiState.isLoading on each recomposition.
            val swipeRefreshState = rememberSwipeRefreshState(uiState.isLoading)
            val scrollState = rememberScrollState()

            // Keyed on Unit, this runs once each time this composition starts, so a recreated view
            // loads again.
            LaunchedEffect(key1 = Unit) {
                viewModel.onLoad()
            }

            // Keyed on the message, so the dialog shows only when the value changes, not on every
            // recomposition.
            LaunchedEffect(uiState.successMessage) {
                uiState.successMessage?.let { successMsg ->
                    context.showMaterialAlertDialog(
                        body = successMsg,
                    )
                    viewModel.onResetState()
                }
            }

            LaunchedEffect(uiState.errorMessage) {
                uiState.errorMessage?.let { errorMsg ->
                    context.showMaterialAlertDialog(
                        body = errorMsg,
                    )
                    viewModel.onResetState()
                }
            }

            AppTheme {
                BiometricsContent(
                    uiState = uiState,
                    swipeRefreshState = swipeRefreshState,
                    scrollState = scrollState,
                    onSuccessBtnClick = {
                        findNavController().popBackStack()
                        viewModel.onResetState()
                    },
                    onBackClick = {
                        findNavController().navigateUp()
                    },
                    onLoad = viewModel.onLoad,
                    onSwitchButtonClicked = { isChecked ->
                        // Ask for the PIN in CheckPinActivity, passing along the message to show afterwards
                        val msg = if (isChecked) "You have successfully turned on your fingerprint."
                        else "You have successfully turned off your fingerprint."
                        val intent = Intent(requireContext(), CheckPinActivity::class.java).apply {
                            // These extra keys must match the "is_checked" key read back in
                            // checkPinLauncher.
                            putExtra("message", msg)
                            putExtra("is_checked", isChecked)
                        }
                        checkPinLauncher.launch(intent)
                    },
                )
            }
        }
    }
}

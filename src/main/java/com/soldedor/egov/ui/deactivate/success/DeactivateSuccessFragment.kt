/*
 * Shows the account-deactivation success screen in Compose, counts down, and then sends the user
 * back to login. On entry it parses the `reason` navigation argument as an `AccountType` for the
 * view model. It then ticks once a second, pushing "REDIRECTING in N..." text through the view
 * model's timer callback. When the countdown ends it calls the logout callback, opens
 * `LoginNumberActivity` and finishes the activity's affinity stack.
 */
package com.soldedor.egov.ui.deactivate.success

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.deactivate.DeactivateOtpFragmentArgs
import com.soldedor.egov.ui.login.LoginNumberActivity
import com.soldedor.egov.ui.theme.AppTheme
import com.soldedor.egov.util.manager.SecurityManager
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.AndroidEntryPoint
import json.JsonHelper
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class DeactivateSuccessFragment : Hilt_DeactivateSuccessFragment() {

    private val viewModel by viewModels<DeactivateSuccessViewModel>()

    private val navArgs by navArgs<DeactivateOtpFragmentArgs>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireActivity()).apply {
            setContent {
                val uiState by viewModel.state.collectAsState()
                // Keyed on `Unit`, so this runs once when the content enters composition, not on
                // each recomposition.
                LaunchedEffect(Unit) {

                    viewModel.onAccountTypeChanged(JsonHelper.gson.fromJson<AccountType>(navArgs.reason, object : TypeToken<AccountType>() {}.type))

                    val accountType: AccountType = JsonHelper.gson.fromJson(navArgs.reason, object : TypeToken<AccountType>() {}.type)

                    val onTimerChanged = viewModel.onTimerChanged
                    val onLogout = viewModel.onLogout

                    // A null `countdownSuccess` gives 0, which skips the countdown, so logout and
                    // redirect happen at once.
                    var totalTimeInMillis: Long = SecurityManager.getAppProperties().countdownSuccess?.toLong() ?: 0L
                    val second = 1000L
                    // Runs in the fragment's `lifecycleScope` rather than the effect's scope, so
                    // leaving composition does not cancel it; only the fragment's destruction
                    // does.
                    lifecycleScope.launch(Dispatchers.Main) {
                        // Worked example for 3000 ms: wait, show 2, wait, show 1; since 1000 is
                        // not above 1000 the loop breaks and logout follows.
                        if(totalTimeInMillis > second){
                            delay(second)
                            while (true) {
                                totalTimeInMillis -= second
                                val value = java.lang.String.format(
                                    "REDIRECTING in %s...",
                                    TimeUnit.MILLISECONDS.toSeconds(totalTimeInMillis))
                                onTimerChanged(value)
                                if (totalTimeInMillis > second) delay(second) else break
                            }
                        }



                        onLogout()
                        val intent: Intent = Intent(requireContext(), LoginNumberActivity::class.java)
                        activity?.startActivity(intent)
                        activity?.finishAffinity()
                    }
                }

                AppTheme {
                    DeleteAccountSuccessContent(
                        state = uiState,
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registered with the fragment as owner and an empty body, so back presses are consumed
        // while this fragment is at least started.
        requireActivity().onBackPressedDispatcher.addCallback(this, true) {

            // back button disabled.
        }
    }
}

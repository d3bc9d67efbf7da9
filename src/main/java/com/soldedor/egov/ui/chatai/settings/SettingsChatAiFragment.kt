/*
 * Shows a settings screen that turns the chat assistant on or off behind a PIN check. The fragment
 * hosts a Compose tree that collects the view model's uiState. It loads once on first composition
 * and again on pull-to-refresh, and shows a dialog for any success or error message before calling
 * onResetState. Toggling the switch does not change state directly: it starts CheckPinActivity
 * with the requested value, and only an OK result passes that value to viewModel.onSwitchChanged.
 * ChatAiContent only draws the uiState and callbacks it is given.
 */
package com.soldedor.egov.ui.chatai.settings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.ScrollState
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import egov.app.R
import com.soldedor.egov.ui.checkpin.CheckPinActivity
import com.soldedor.egov.ui.components.DefaultLabel
import com.soldedor.egov.ui.components.DefaultSwitch
import com.soldedor.egov.ui.components.DefaultTopBar
import com.soldedor.egov.ui.theme.AppTheme
import com.soldedor.egov.util.extension.showMaterialAlertDialog
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshState
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import dagger.hilt.android.AndroidEntryPoint
import navigation.navigateHome

/**
 * Hilt injects dependencies into this fragment, and the view model from viewModels() is scoped to
 * the fragment's lifetime.
 */
@AndroidEntryPoint
class SettingsChatAiFragment : Hilt_SettingsChatAiFragment() {

    private val viewModel: SettingsChatAiViewModel by viewModels()

    // Result of the PIN confirmation started when the switch is toggled
    private val checkPinLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val isChecked = result.data?.getBooleanExtra("is_checked", false) ?: false

        // The extra defaults to false when the result has no data or no such key, so an OK result
        // without it reports the switch as turned off. Any other result code, such as the user
        // backing out, leaves the state untouched.
        if (result.resultCode == Activity.RESULT_OK) viewModel.onSwitchChanged(isChecked)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A ComposeView is returned in place of an inflated layout, and its content recomposes
        // each time uiState emits a new value.
        return ComposeView(requireContext()).apply {
            setContent {
                val uiState by viewModel.uiState.collectAsState()
                // The refresh indicator follows uiState.isLoading, so it shows both for the first
                // load and for pull-to-refresh.
                val swipeRefreshState = rememberSwipeRefreshState(uiState.isLoading)
                val scrollState = rememberScrollState()

                // Keyed on Unit, so this runs once when the composition starts, not on each
                // recomposition. A recreated view, for example after returning from another
                // screen, loads again.
                LaunchedEffect(Unit) {
                    viewModel.onLoad()
                }

                // Keyed on the message, so the dialog opens only when the value changes.
                // onResetState is called right after the dialog is shown, and a null value does
                // nothing.
                LaunchedEffect(uiState.successMessage) {
                    uiState.successMessage?.let {
                        context.showMaterialAlertDialog(body = it)
                        viewModel.onResetState()
                    }
                }

                // Same pattern as the success message. The two effects are separate so that each
                // reacts only to its own field.
                LaunchedEffect(uiState.errorMessage) {
                    uiState.errorMessage?.let {
                        context.showMaterialAlertDialog(body = it)
                        viewModel.onResetState()
                    }
                }

                AppTheme {
                    // The back callback calls onResetState after navigateUp, while going home only
                    // navigates.
                    ChatAiContent(
                        uiState = uiState,
                        swipeRefreshState = swipeRefreshState,
                        scrollState = scrollState,
                        onNavigateBack = {
                            findNavController().navigateUp()
                            viewModel.onResetState()
                        },
                        onNavigateHome = { findNavController().navigateHome() },
                        onLoad = viewModel.onLoad,
                        onCheckedChange = {
                            val message = when (it) {
                                // Example: with the switch off, a tap gives it = true, so
                                // CheckPinActivity receives the message "Your eGovAI is now
                                // enabled." and is_checked = true. If the PIN screen is cancelled,
                                // the switch still shows off because it is drawn from uiState.
                                true -> "Your eGovAI is now enabled."
                                else -> "Your eGovAI is now disabled."
                            }

                            Intent(requireContext(), CheckPinActivity::class.java).apply {
                                putExtra("message", message)
                                // is_checked is the same key the launcher reads back from the
                                // result data.
                                putExtra("is_checked", it)
                                checkPinLauncher.launch(this)
                            }
                        }
                    )
                }
            }
        }
    }

    /**
     * Everything shown comes from uiState and every action goes out through the callbacks; it
     * reads nothing from the view model itself.
     */
    @Composable
    fun ChatAiContent(
        uiState: SettingsChatAiUiState,
        swipeRefreshState: SwipeRefreshState,
        scrollState: ScrollState,
        onNavigateBack: () -> Unit,
        onNavigateHome: () -> Unit,
        onLoad: () -> Unit,
        onCheckedChange: (Boolean) -> Unit
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color = Color.White),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            DefaultTopBar(
                text = "Fingerprint",
                isNavigateHomeVisible = true,
                onNavigateBack = onNavigateBack,
                onNavigateHome = onNavigateHome
            )

            // Weight 1f gives the refreshable area all the height left under the top bar, and
            // pulling down calls onLoad.
            SwipeRefresh(
                state = swipeRefreshState,
                onRefresh = onLoad,
                modifier = Modifier.weight(1f)
            ) {
                // Vertical scrolling lets the fixed spacers, large image and long description fit
                // on short screens.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(scrollState),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Spacer(modifier = Modifier.height(169.dp))
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(175.dp)
                            .padding(horizontal = 20.dp)
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_chat_ai_large),
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize()
                        )
                    }
                    Spacer(modifier = Modifier.height(25.dp))
                    DefaultLabel(
                        text = "eGovJuan AI",
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 64.dp),
                        color = Color.Black,
                        fontSize = 25.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    DefaultLabel(
                        text = "eGovJuan AI is your personal eGovernment Chat AI assistant, streamlining access to government services. Whether applying for permits or tracking applications, it provides quick, accurate responses, making processes faster and more convenient—all through an easy-to-use chat platform.",
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 64.dp),
                        color = Color(0xFF606774),
                        textAlign = TextAlign.Center
                    )

                    Spacer(modifier = Modifier.height(45.dp))
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 20.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        DefaultLabel(
                            text = "Enable eGovJuan AI",
                            color = Color.Black,
                            fontWeight = FontWeight.SemiBold
                        )

                        // The flexible spacer pushes the switch to the end of the row, whatever
                        // the width of the label.
                        Spacer(modifier = Modifier.weight(1f))

                        // checked comes only from uiState, so the switch flips only after the view
                        // model updates isEnabledChatAi, not on the tap itself.
                        DefaultSwitch(
                            checked = uiState.isEnabledChatAi,
                            onCheckedChange = { onCheckedChange(it) }
                        )
                    }

                    Spacer(modifier = Modifier.weight(1f))

                    // Keeps a 24dp gap below the switch row at the bottom of the scrolled content.
                    Spacer(modifier = Modifier.height(24.dp))
                }
            }
        }
    }
}

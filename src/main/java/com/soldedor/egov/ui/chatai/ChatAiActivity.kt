/*
 * Hosts the chat AI screen as Compose UI that renders ChatViewModel state and turns user actions
 * into launches of the gallery picker, speech recognition, the camera preview, or the SSO and web
 * view activities. Data flows one way: uiState is collected and drives the error dialog, the
 * language sheet and the status bar color, while UI callbacks send ChatAiUiEvent values or call
 * view model methods directly. Activity results return through launchers registered as properties,
 * each handing its result to a separate callback object. Chat history is reset when backing out of
 * a service, before opening a service from the list, and in onDestroy.
 */
package com.soldedor.egov.ui.chatai

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.speech.RecognizerIntent
import androidx.activity.compose.setContent
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import app.result.ActivityCallbackDispatcher
import app.result.ChatAiActivityBase
import camera.CameraResultCallback
import com.soldedor.egov.ui.chatai.component.LanguagesContent
import com.soldedor.egov.ui.sso.SsoActivity
import com.soldedor.egov.ui.theme.AppTheme
import com.soldedor.egov.ui.webview.WebViewActivity
import com.soldedor.egov.util.common.showConfirmDialog
import com.soldedor.egov.util.extension.hideKeyboard
import com.soldedor.egov.util.extension.showMaterialAlertDialog
import com.soldedor.egov.util.helper.PermissionHelper
import egov.app.R
import sso.SsoResultCallback
import java.util.Locale

class ChatAiActivity : ChatAiActivityBase() {

    /**
     * Activity-scoped through viewModels(), so every lambda below reads and writes the same
     * instance that the composition collects.
     */
    internal val viewModel: ChatViewModel by viewModels()

    /**
     * Only hides the keyboard when recognition returns; this callback does not read the recognized
     * result.
     */
    private val speechLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { hideKeyboard() }

    /**
     * Registered as a property because registerForActivityResult must run before the activity
     * reaches STARTED. Each gallery result builds a new ActivityCallbackDispatcher with this
     * activity and 0.
     */
    private val mediaLauncher =
        registerForActivityResult(
            ActivityResultContracts.PickVisualMedia(),
            { ActivityCallbackDispatcher(this, 0).onActivityResult(it) }
        )

    /**
     * TakePicturePreview takes no input, so it is always launched with null; its result goes to
     * CameraResultCallback.
     */
    private val cameraLauncher = registerForActivityResult(
        ActivityResultContracts.TakePicturePreview(),
        CameraResultCallback(this, 1)
    )

    private val ssoLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            SsoResultCallback(this, 1)
        )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme {
                val ctx = this
                // collectAsState recomposes this block on every new state emitted by the view
                // model.
                val uiState by viewModel.uiState.collectAsState()

                // Kept across recompositions with remember and overwritten from languagesTriggered
                // by the effect below.
                var showLanguage by remember { mutableStateOf(false) }

                // Keyed on the message itself, so a dialog appears once per distinct non-null
                // value; emitting the same text again does not re-run the effect.
                LaunchedEffect(uiState.errorMessage) {
                    if (uiState.errorMessage != null) {
                        // The elvis fallback is needed because uiState is a delegated property and
                        // cannot be smart cast after the null check.
                        this@ChatAiActivity.showMaterialAlertDialog(body = uiState.errorMessage ?: "")
                    }
                }

                LaunchedEffect(uiState.languagesTriggered) {
                    showLanguage = uiState.languagesTriggered
                }

                // Image-only services open the camera right away
                LaunchedEffect(uiState.aiService) {
                    // The contains check ignores case, so inputType "imageOnly" matches while null
                    // aiService or inputType gives false and takes the else branch. The camera
                    // launch sits inside the callback passed to the permission request.
                    if (uiState.aiService?.inputType?.uppercase()?.contains("IMAGEONLY", true) == true) {
                        window.statusBarColor = Color.parseColor("#E0EDFF")
                        PermissionHelper.makeCameraOnlyPermissionRequest {
                            cameraLauncher.launch(null)
                        }
                    } else {
                        window.statusBarColor = Color.parseColor("#E8F1FF")
                    }
                }

                // While languagesTriggered is true the sheet is shown; dismissing sends
                // TriggerLanguages(false, …) with the latest languageMode read from uiState.value
                // instead of the captured snapshot.
                if (showLanguage) {
                    LanguagesContent(
                        uiState.languages,
                        onLanguageSelected = { lang ->
                            viewModel.onEvent(ChatAiUiEvent.UpdateLanguage(lang))
                        },
                        onDismiss = {
                            viewModel.onEvent(
                                ChatAiUiEvent.TriggerLanguages(
                                    false,
                                    viewModel.uiState.value.languageMode
                                )
                            )
                        })
                }

                // Back with an active service clears the chat history and keeps the activity open;
                // with no service it finishes.
                ChatAiContent(
                    uiState = uiState,
                    onBackPressed = {
                        if (viewModel.uiState.value.aiService != null) {
                            viewModel.resetChatHistory()
                        } else {
                            finish()
                        }
                    },
                    onEvent = viewModel::onEvent,
                    onImportGallery = {
                        mediaLauncher.launch(
                            PickVisualMediaRequest(
                                PickVisualMedia.ImageAndVideo
                            )
                        )
                    },
                    onImportVoice = {
                        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag())
                        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Speak something")
                        PermissionHelper.makMicrophoneOnlyPermissionRequest(
                            {},
                            {},
                            {},
                            {}
                        ) {
                            // The speech intent is launched only from the final callback of the
                            // microphone permission request; the four earlier callbacks do
                            // nothing.
                            speechLauncher.launch(intent)
                        }
                    },
                    onCaptureCamera = {
                        PermissionHelper.makeCameraOnlyPermissionRequest {
                            // Same permission-gated camera launch used by image-only services.
                            cameraLauncher.launch(null)
                        }
                    },
                    onDeleteChatHistory = {
                        showConfirmDialog(
                            ctx,
                            getString(R.string.chatai_information),
                            getString(if (it) R.string.chat_ai_ph_state_confirmation_message else R.string.chat_ai_global_state_confirmation_message),
                            btnCancel = getString(R.string.cancel),
                            btnYes = getString(R.string.home_yes),
                            onYes = {
                                viewModel.deleteChatHistory(it)
                            },
                            showCancelButton = true,
                            isCancelable = true, isDragable = true
                        )
                    },
                    onSsoAiService = {
                        val withSso = it.withSso == true
                        viewModel.resetChatHistory()
                        if (withSso) {
                            // Every SSO extra key is a literal string, so it must match exactly
                            // what SsoActivity reads; EXTRA_WITH_SSO is put as the Int 1.
                            val intent = Intent(ctx, SsoActivity::class.java)
                            intent.putExtra("SsoActivity.EXTRA_TITLE", it.name)
                            intent.putExtra("SsoActivity.EXTRA_ALIAS", "")
                            intent.putExtra("SsoActivity.EXTRA_DESCRIPTION", "")
                            intent.putExtra("SsoActivity.EXTRA_REDIRECT_URL", it.redirectUrl)
                            intent.putExtra("SsoActivity.EXTRA_LOGO_URL", it.redirectIconUrl)
                            intent.putExtra("SsoActivity.EXTRA_WITH_SSO", 1)
                            intent.putExtra("SsoActivity.EXTRA_VERSION", "v2")
                            intent.putExtra("SsoActivity.EXTRA_PARTNER_CODE", "EGOV_CHAT_AI")
                            intent.putExtra(
                                "SsoActivity.EXTRA_REQUEST_PERMISSIONS",
                                arrayOf("SsoActivity.EXTRA_MICROPHONE_PERMISSION")
                            )
                            // Launched for a result so SsoResultCallback receives the outcome.
                            ssoLauncher.launch(intent)
                        } else {
                            // Services without SSO open the web view only inside the camera
                            // permission callback, and start it without awaiting a result.
                            PermissionHelper.makeCameraOnlyPermissionRequest {
                                val _i = Intent(ctx, WebViewActivity::class.java)
                                _i.putExtra("WebViewActivity.EXTRA_TITLE", it.name)
                                _i.putExtra("WebViewActivity.EXTRA_DESCRIPTION", "")
                                _i.putExtra("WebViewActivity.EXTRA_REDIRECT_URL", it.redirectUrl)
                                _i.putExtra("WebViewActivity.EXTRA_LOGO_URL", it.redirectIconUrl)
                                _i.putExtra("WebViewActivity.EXTRA_WITH_SSO", 1)
                                _i.putExtra("WebViewActivity.EXTRA_IS_FROM_SSO_PAGE", false)
                                _i.putExtra("WebViewActivity.EXTRA_ENABLE_FULL_SCREEN", false)
                                startActivity(_i)
                            }
                        }
                    },
                )
            }
        }
    }

    /**
     * History is cleared after the superclass destroy, so a recreated activity begins from an
     * empty chat.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel.resetChatHistory()
    }
}

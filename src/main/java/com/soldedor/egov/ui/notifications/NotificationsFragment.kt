/*
 * Hosts the notification settings screen as a Compose view inside a Fragment, with
 * NotificationsViewModel holding its state. The view model's state stream drives the progress
 * dialog and one-off alert dialogs, and the screen calls clearMessages after showing each message.
 * A push switch toggle first goes to the view model. The code then reads the updated state to
 * choose between a runtime permission request and a disable confirmation dialog. Permission and
 * dialog callbacks send the final switch value back through setPushNotificationChecked, and
 * onResume syncs the view model with whether the system currently allows notifications.
 */
package com.soldedor.egov.ui.notifications

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import com.soldedor.egov.ui.theme.AppTheme
import com.soldedor.egov.util.extension.isNotificationEnabled
import com.soldedor.egov.util.extension.openAppSettings
import com.soldedor.egov.util.extension.DialogExtensions
import com.soldedor.egov.util.extension.showMaterialAlertDialog
import com.soldedor.egov.util.helper.PermissionHelper
import egov.app.R
import dagger.hilt.android.AndroidEntryPoint
import androidx.navigation.fragment.findNavController

@AndroidEntryPoint
class NotificationsFragment : Hilt_NotificationsFragment() {

    /**
     * The view model is scoped to this fragment, so its state outlives the ComposeView that is
     * rebuilt when the view is recreated.
     */
    private val viewModel by viewModels<NotificationsViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        return ComposeView(requireContext()).apply {

            setContent {

                val uiState = viewModel.uiState.collectAsState()
                val listState = rememberLazyListState()

                // A Unit key runs this once each time the content enters composition, so settings
                // load once per created view and not on every recomposition.
                LaunchedEffect(Unit) {
                    viewModel.loadSettings()
                }

                // Keyed on isLoading, this runs only when the flag flips, and it shows or hides
                // the shared progress dialog on each change.
                LaunchedEffect(uiState.value.isLoading) {
                    getProgressDialog().setLoading(uiState.value.isLoading)
                }

                // Keyed on the message value, so the same text is not shown again on unrelated
                // recompositions. A null value does nothing.
                LaunchedEffect(uiState.value.successMessage) {
                    uiState.value.successMessage?.let { message ->
                        context.showMaterialAlertDialog(body = message)
                        viewModel.clearMessages()
                    }
                }


                // Error messages follow the same show-then-clear path as success messages, through
                // the same clearMessages call.
                LaunchedEffect(uiState.value.errorMessage) {
                    uiState.value.errorMessage?.let { message ->
                        context.showMaterialAlertDialog(body = message)
                        viewModel.clearMessages()
                    }
                }

                AppTheme {

                    NotificationsContent(
                        uiState = uiState.value,
                        lazyListState = listState,
                        onUpdateInAppNotification = viewModel.onEvent,
                        onSwitchChanged = { checked, switch ->
                            viewModel.onSwitchChanged(checked, switch)
                            if (switch == Switch.PUSH_NOTIFICATION) {
                                // Reads the StateFlow value directly, not the collected Compose
                                // state. The collected state changes only when collection delivers
                                // it, so it may still hold the value from before onSwitchChanged.
                                when {
                                    // The switch is now on. On Android 13 and later the final
                                    // value depends on the permission outcome: granted or
                                    // rationale cancel keeps it on, while deny, cancel or
                                    // rationale accept turns it off.
                                    viewModel.uiState.value.isCheckedPushNotification -> {
                                        // Runtime notification permission exists from Android 13 on
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                            PermissionHelper.notificationsOnlyPermissionRequest(
                                                onGranted = {
                                                    setPushNotificationChecked(true)
                                                },
                                                onRationaleAccept = {
                                                    setPushNotificationChecked(false)
                                                },
                                                onRationalDeny = {
                                                    setPushNotificationChecked(false)
                                                },
                                                onCancel = {
                                                    setPushNotificationChecked(false)
                                                },
                                                onRationaleCancel = {
                                                    setPushNotificationChecked(true)
                                                }
                                            )
                                        } else {
                                            // Below Android 13 there is no runtime notification
                                            // permission to ask for, so turning the switch on is
                                            // accepted as is.
                                            setPushNotificationChecked(true)
                                        }
                                    }
                                    // The switch is now off on Android 13 or later. The top button
                                    // opens app settings instead of setting a value, and Close
                                    // turns the switch back on.
                                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                                        DialogExtensions.showDialog(
                                            fragment = this@NotificationsFragment,
                                            title = "Disable Push Notifications?",
                                            message = "Are you sure you want to disable push notifications? You won't receive important updates or alerts. To continue receiving notifications, please re-enable them in your device settings.",
                                            topButtonText = "Go to Settings",
                                            onTopButtonClick = { requireContext().openAppSettings() },
                                            cancelText = "Close",
                                            onCancel = { setPushNotificationChecked(true) }
                                        )

                                    }
                                    else -> {
                                        // Below Android 13, "Disable" confirms the off state and
                                        // "Close" reverts the switch to on.
                                        DialogExtensions.showDialog(
                                            fragment = this@NotificationsFragment,
                                            title = "Disable Push Notifications?",
                                            message = "Are you sure you want to disable push notifications? You won't receive important updates or alerts. To continue receiving notifications, please re-enable them in your device settings.",
                                            topButtonText = "Disable",
                                            onTopButtonClick = { setPushNotificationChecked(false) },
                                            cancelText = "Close",
                                            onCancel = { setPushNotificationChecked(true) }
                                        )

                                    }
                                }
                            }

                        },
                        onNavigateBack = {
                            findNavController().navigateUp()
                            viewModel.clearMessages()
                        },
                        onNavigateHome = {
                            findNavController().popBackStack(R.id.nav_home, false)
                            viewModel.clearMessages()
                        }
                    )
                }

            }
        }
    }

    /**
     * This runs on every resume, including the return from the app settings screen opened above.
     * It picks up any change the user made to system notification permission there.
     */
    override fun onResume() {
        super.onResume()
        viewModel.onNotificationsEnabledChanged(requireContext().isNotificationEnabled())
    }

     /**
      * Routes callback results through the same onSwitchChanged path as a user toggle, so the view
      * model treats both the same way.
      */
     fun setPushNotificationChecked(flag: Boolean) =
        viewModel.onSwitchChanged(flag, Switch.PUSH_NOTIFICATION)
}

/*
 * Fills a lazy list with three items: a header, a push-notification toggle row and an
 * in-app-notification toggle row, with each toggle row followed by spacing and a divider. Each
 * toggle row reads its checked flag from the held UI state. It reports changes through the
 * supplied callbacks, tagging each change with the matching Switch value.
 */
package com.soldedor.egov.ui.notifications

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Divider
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.soldedor.egov.ui.notifications.components.renderCommonItemContainer
import com.soldedor.egov.ui.notifications.components.renderHeaderContainer
import theme.ColorPalette

/**
 * Implements the function type taking a LazyListScope, so an instance can be passed wherever list
 * content is expected. The state is fixed at construction, so showing a changed state needs a new
 * instance.
 */
class NotificationsContentItems(
    private val uiState: NotificationsUiState,
    private val onSwitchChanged: (Boolean, Switch) -> Unit,
    private val onUpdateInAppNotification: () -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {

        // All three items pass null keys, so the list identifies them by position; reordering them
        // changes which remembered state each slot keeps across recompositions.
        lazyListScope.item(
            contentType = null,
            key = null,
            content = {
                renderHeaderContainer()
            }
        )

        // The wrapper lambda is remembered against onSwitchChanged, so the row gets the same
        // lambda instance until that callback changes, instead of a fresh one on every
        // recomposition.
        lazyListScope.item(
            key = null,
            contentType = null,
            content = {
                Spacer(modifier = Modifier.height(34.dp))

                val onPushNotificationChecked: (Boolean) -> Unit = remember(onSwitchChanged) {
                    { isChecked: Boolean ->
                        onSwitchChanged(isChecked, Switch.PUSH_NOTIFICATION)
                    }
                }

                renderCommonItemContainer(
                    title = "Push Notification",
                    description = "Receive important updates and alerts directly on your device, even when the app isn't open.",
                    checked = uiState.isCheckedPushNotification,
                    onSwitchChanged = onPushNotificationChecked
                )

                Spacer(modifier = Modifier.height(16.dp))

                Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp),
                    color = ColorPalette.divider
                )
            }
        )

        // This wrapper is remembered against both callbacks, so a change to either one rebuilds
        // it.
        lazyListScope.item(
            key = null,
            contentType = null,
            content = {
                Spacer(modifier = Modifier.height(24.dp))

                val onInAppNotificationChecked: (Boolean) -> Unit = remember(onUpdateInAppNotification, onSwitchChanged) {
                    { isChecked: Boolean ->
                        onUpdateInAppNotification()
                        // Every toggle, on or off, fires both callbacks in this order: first the
                        // in-app update, then the switch change carrying the new value.
                        onSwitchChanged(isChecked, Switch.IN_APP_NOTIFICATION)
                    }
                }

                renderCommonItemContainer(
                    title = "In-App Notification",
                    description = "Get timely messages and alerts within the app itself.",
                    checked = uiState.isCheckedInAppNotification,
                    onSwitchChanged = onInAppNotificationChecked
                )

                Spacer(modifier = Modifier.height(16.dp))

                Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp),
                    color = ColorPalette.divider
                )
            }

        )
    }
}

/*
 * Immutable screen snapshot with a loading flag, both toggle states and optional success or error
 * messages, which are null when absent.
 */
package com.soldedor.egov.ui.notifications

import androidx.annotation.Keep

@Keep
data class NotificationsUiState(
    val isLoading: Boolean = false,
    val isCheckedPushNotification: Boolean = false,
    val isCheckedInAppNotification: Boolean = false,
    val successMessage: String? = null,
    val errorMessage: String? = null
)

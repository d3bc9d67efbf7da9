/*
 * Immutable screen state for the document history, holding loading flags, the fetched documents, a
 * read-all success flag and an optional error message.
 */
package com.soldedor.egov.ui.history.egovdocs

import androidx.annotation.Keep
import com.soldedor.egov.data.database.local.entity.NotifDocsEntity

@Keep
data class HistoryEGovDocsUiState(
    val isLoadingEGovDocs: Boolean = false,
    val isLoadingReadAllNotifications: Boolean = false,
    val eGovDocs: List<NotifDocsEntity> = emptyList(),
    val isReadAllNotificationSuccess: Boolean = false,
    val errorMessage: String? = null
)

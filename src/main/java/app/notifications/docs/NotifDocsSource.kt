package app.notifications.docs

import com.soldedor.egov.data.database.local.entity.NotifDocsEntity
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.data.model.notification.NotifFilterQuery

/**
 * Interface representing a source for fetching notification document.
 * Implementing classes should provide functionality to retrieve notification Docs
 * based on a specified set of filter criteria.
 */
interface NotifDocsSource {
    /**
     * Fetches notification Docs based on the provided filter query.
     *
     * @param query The criteria used to filter the notification Docs.
     * @return A [Result] object containing a list of [NotifDocsEntity] representing the filtered notification Docs,
     *         or an error if the fetch operation fails.
     */
    suspend fun getPaginatedInAppNotificationDocs(query: NotifFilterQuery): Result<List<NotifDocsEntity>>
}

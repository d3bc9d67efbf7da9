package usecase

import app.notifications.docs.NotifDocsSource
import com.soldedor.egov.data.model.notification.NotifFilterQuery

/**
 * One page of the user's eGov documents.
 */
class GetPaginatedInAppNotificationDocsUseCase(val repository: NotifDocsSource) {
    suspend operator fun invoke(query: NotifFilterQuery) = repository.getPaginatedInAppNotificationDocs(query)
}

package usecase

import com.soldedor.egov.data.model.notification.NotifFilterQuery
import notification.NotifLogsRepository

/**
 * One page of the user's notification history.
 */
class GetPaginatedInAppNotificationLogsUseCase(val repository: NotifLogsRepository) {
    suspend operator fun invoke(query: NotifFilterQuery) = repository.getPaginatedInAppNotificationLogs(query)
}

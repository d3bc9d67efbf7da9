package com.soldedor.egov.data.repository.in_app_notification.log

import com.soldedor.egov.data.database.local.entity.NotifLogsEntity
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.data.model.notification.NotifFilterQuery
import com.soldedor.egov.data.repository.in_app_notification.log.source.InAppNotificationLogsLocalDataSource
import com.soldedor.egov.data.repository.in_app_notification.log.source.InAppNotificationLogsRemoteDataSource
import notification.NotifLogsRepository

class DefaultInAppNotificationLogsRepository(
    private val localDataSource: InAppNotificationLogsLocalDataSource,
    private val remoteDataSource: InAppNotificationLogsRemoteDataSource
) : NotifLogsRepository {

    // Remote logs are cached locally; the result always comes from the local store.
    override suspend fun getPaginatedInAppNotificationLogs(query: NotifFilterQuery): Result<List<NotifLogsEntity>> {
        val res = remoteDataSource.getNotificationLogs(query)

        when (res) {
            is Result.Success -> {
                localDataSource.addAll(res.data)
            }

            else -> {
                // A failed remote call still returns the cached logs, and the remote error is
                // dropped.
                return localDataSource.getNotificationLogs()
            }
        }

        return localDataSource.getNotificationLogs()
    }

}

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

    // Remote logs are cached locally; the result is the page asked for, or the local store when
    // the first page can't be fetched.
    override suspend fun getPaginatedInAppNotificationLogs(query: NotifFilterQuery): Result<List<NotifLogsEntity>> {
        val res = remoteDataSource.getNotificationLogs(query)

        when (res) {
            is Result.Success -> {
                localDataSource.addAll(res.data)
            }

            else -> {
                // A failed first page still returns the cached logs, and the remote error is
                // dropped; a failed later page returns its error, so that page is asked for again.
                return if (query.page == "1") localDataSource.getNotificationLogs() else res
            }
        }

        return res
    }

}

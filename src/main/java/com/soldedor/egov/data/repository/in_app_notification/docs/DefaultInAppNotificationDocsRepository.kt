package com.soldedor.egov.data.repository.in_app_notification.docs

import app.notifications.docs.NotifDocsSource
import com.soldedor.egov.data.database.local.entity.NotifDocsEntity
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.data.model.notification.NotifFilterQuery
import com.soldedor.egov.data.repository.in_app_notification.docs.source.InAppNotificationDocsLocalDataSource
import com.soldedor.egov.data.repository.in_app_notification.docs.source.InAppNotificationDocsRemoteDataSource

class DefaultInAppNotificationDocsRepository(
    private val localDataSource: InAppNotificationDocsLocalDataSource,
    private val remoteDataSource: InAppNotificationDocsRemoteDataSource,
) : NotifDocsSource {

    // Refreshes the local cache from the remote source and serves the page asked for.
    override suspend fun getPaginatedInAppNotificationDocs(query: NotifFilterQuery): Result<List<NotifDocsEntity>> {
        // A failed first page is dropped and the caller sees only the cache; a failed later page
        // returns its error, so that page is asked for again.
        when (val response = remoteDataSource.getNotificationDocs(query)) {
            is Result.Success -> {
                val entityItems = response.data
                localDataSource.addAll(entityItems)
                return response
            }

            else -> {
                if (query.page != "1") return response
            }
        }
        // Only a failed first page gets here. The local read takes no query, so this returns every
        // cached doc.
        return localDataSource.getNotificationDocs()
    }

}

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

    // Refreshes the local cache from the remote source, then always serves the cached docs.
    override suspend fun getPaginatedInAppNotificationDocs(query: NotifFilterQuery): Result<List<NotifDocsEntity>> {
        // A failed remote call is dropped; the caller never sees that error, only the cache.
        when (val response = remoteDataSource.getNotificationDocs(query)) {
            is Result.Success -> {
                val entityItems = response.data
                localDataSource.addAll(entityItems)
            }

            else -> {}
        }
        // The local read takes no query, so this returns every cached doc, not just this page.
        return localDataSource.getNotificationDocs()
    }

}

/*
 * Serves contacts from a remote source and a local cache, and refreshes the cache only when a sync
 * is requested and the remote fetch succeeds. The sync token is read from the local source alone.
 */
package com.soldedor.egov.data.repository.contact

import com.soldedor.egov.data.database.local.entity.ContactEntity
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.data.repository.contact.source.ContactLocalDataSource
import com.soldedor.egov.data.repository.contact.source.ContactRemoteDataSource
import repository.ContactRepository

class DefaultContactRepository(
    private val localDataSource: ContactLocalDataSource,
    private val remoteDataSource: ContactRemoteDataSource,
): ContactRepository {

    override suspend fun getContacts(sync: Boolean): Result<List<ContactEntity>> {
        // The remote fetch runs on every call, even when sync is false, and its result is the last
        // fallback.
        val remoteResult = remoteDataSource.fetchContacts()

        // Replace local contacts if sync is requested
        if (sync && remoteResult is Result.Success) {
            // Clearing before inserting leaves the cache holding exactly the fetched list, so
            // contacts gone from the remote list also vanish locally.
            localDataSource.deleteContacts()
            localDataSource.insertContacts(remoteResult.data)
            return remoteResult
        }

        // Fall back to local contacts, then to the remote result
        val localResult = localDataSource.getLocalContacts()
        // Example: with sync false and both sources succeeding, the local list is returned and the
        // remote data is discarded.
        if (localResult is Result.Success) return localResult

        return remoteResult
    }

    override suspend fun getSyncToken(): Result<String> {
        return localDataSource.getSyncToken()
    }
}

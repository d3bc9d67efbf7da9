/*
 * Serves the language list from local storage and goes to the remote source only when a refresh is
 * forced or the stored list is unreadable or empty. A successful remote fetch replaces the stored
 * rows and is returned as it is. A failed fetch is returned unchanged and local storage is left
 * alone.
 */
package com.soldedor.egov.data.repository.language

import com.soldedor.egov.data.database.local.entity.LanguageEntity
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.data.repository.language.source.LanguageLocalDataSource
import com.soldedor.egov.data.repository.language.source.LanguageRemoteDataSource
import repository.LanguageRepository

class DefaultLanguageRepository(
    val localDataSource: LanguageLocalDataSource,
    val remoteDataSource: LanguageRemoteDataSource
) : LanguageRepository {
    override suspend fun getLanguages(forceUpdate: Boolean): Result<List<LanguageEntity>> {
        val localResult = localDataSource.getLanguages()
        // Fetch from the remote source when forced or when the local data could not be read or is empty
        if (forceUpdate || localResult !is Result.Success || localResult.data.isEmpty()) {

            return when (val remoteResult = remoteDataSource.getLanguages()) {
                is Result.Success -> {
                    // Purging before the insert leaves storage holding only the newest remote list
                    // rather than a merge with older rows.
                    localDataSource.purgeData()
                    localDataSource.insertLanguages(remoteResult.data)
                    remoteResult
                }
                else -> {
                    // Even on a forced refresh with valid local data, a remote failure returns the
                    // error instead of the stored list.
                    remoteResult
                }
            }
        }
        return localResult
    }
}

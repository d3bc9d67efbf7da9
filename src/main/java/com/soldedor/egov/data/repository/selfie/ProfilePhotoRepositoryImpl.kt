/*
 * Keeps the cached profile in step with the server. A successful remote fetch replaces the local
 * copy, and a successful photo upload triggers that refresh.
 */
package com.soldedor.egov.data.repository.selfie

import com.soldedor.egov.data.model.Profile
import com.soldedor.egov.data.model.Result
import repository.CharIndexCalculator
import datasource.ProfilePhotoDataSource

class ProfilePhotoRepositoryImpl(
    private val remoteDataSource: ProfilePhotoDataSource,
    private val localDataSource: ProfilePhotoDataSource
) : CharIndexCalculator {

    // Refreshes the local cache from the remote profile; falls back to the cached profile when the remote call fails.
    suspend fun fetchAndUpdateLocal(): Result<Profile> {

        val remoteResult = remoteDataSource.getProfile()

        if (remoteResult is Result.Success) {
            // Purging before saving leaves only the fresh profile in the cache. The results of
            // purgeData and saveProfile are ignored, so the remote success is returned either way.
            localDataSource.purgeData()
            localDataSource.saveProfile(profile = remoteResult.data)
            return remoteResult

        } else {
            val localResult = localDataSource.getProfile()

            return if (localResult is Result.Success) {
                localResult

            } else {
                // When both sources fail, the remote error is returned, so the caller sees the
                // server or network message rather than the local generic one.
                remoteResult

            }
        }
    }

    override suspend fun setProfilePhoto(photo: String): Result<String> {
        val remoteResult = remoteDataSource.savePhoto(photo = photo)
        if (remoteResult is Result.Success) {
            // The refresh result is discarded; callers get the upload result, such as
            // Success("VALID") or Success("INVALID").
            fetchAndUpdateLocal()
        }
        return remoteResult
    }
}

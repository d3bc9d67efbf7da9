/*
 * Implements the profile data source contract on top of a local DAO, running each DAO call on the
 * IO dispatcher. Failures in getProfile and saveProfile come back as Result.Error with the generic
 * localized message instead of being thrown, while purgeData swallows them. Photos are not stored
 * here; savePhoto only satisfies the shared interface.
 */
package com.soldedor.egov.data.repository.selfie.source

import android.content.Context
import com.soldedor.egov.data.database.local.dao.ProfileDao
import com.soldedor.egov.data.model.ErrorMessageResponse
import com.soldedor.egov.data.model.Profile
import com.soldedor.egov.data.model.Result
import egov.app.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import datasource.ProfilePhotoDataSource

class ProfilePhotoLocalDataSource(
    private val context: Context,
    private val profileDao: ProfileDao
) : ProfilePhotoDataSource {

    /**
     * DAO access runs on the IO dispatcher. An empty table, like any exception, becomes an error
     * with the generic localized message instead of being thrown.
     */
    override suspend fun getProfile(): Result<Profile> = withContext(Dispatchers.IO) {
        return@withContext try {
            profileDao.getProfile()?.let { Result.Success(data = it) }
                ?: Result.Error(errorMessageResponse = ErrorMessageResponse(message = context.getString(R.string.generic_error_message)))
        }

        catch (e: Exception) {
            return@withContext Result.Error(
                errorMessageResponse = ErrorMessageResponse(
                    message = context.getString(R.string.generic_error_message)
                )
            )
        }
    }

    /**
     * This always reports success with an empty string and touches neither the DAO nor the
     * context.
     */
    override suspend fun savePhoto(photo: String): Result<String> {
        return Result.Success(data = "")
    }

    override suspend fun saveProfile(profile: Profile): Result<String> = withContext(Dispatchers.IO) {
        return@withContext try {
            profileDao.insert(profile)
            // The success payload is a fixed message that ProfilePhotoRepositoryImpl does not
            // read.
            Result.Success(data = "Successfully saved profile.")
        }

        catch (e: Exception) {
            return@withContext Result.Error(
                errorMessageResponse = ErrorMessageResponse(
                    message = context.getString(R.string.generic_error_message)
                )
            )
        }
    }

    /**
     * A DAO exception is caught and dropped, so this returns normally and the repository goes on
     * to saveProfile even if the old rows were not cleared.
     */
    override suspend fun purgeData() = withContext(Dispatchers.IO) {
        try {
            profileDao.purgeData()
        }

        catch (e: Exception) {}
    }
}

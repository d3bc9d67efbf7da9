package com.soldedor.egov.data.repository.profile

import com.soldedor.egov.data.database.local.dao.ProfileDao
import com.soldedor.egov.data.model.PinResetForm
import com.soldedor.egov.data.model.Profile
import com.soldedor.egov.data.model.Result
import datasource.ProfileDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import profile.ProfileRepository
import session.SessionManager

/**
 * Reads the profile from the server when asked to (or when none is stored yet) and keeps the last
 * one in the database, with the session's account and e-mail flags; otherwise the stored copy is
 * given.
 */
class DefaultProfileRepository(
    private val remoteDataSource: ProfileDataSource,
    private val profileDao: ProfileDao,
    private val sessionManager: SessionManager
) : ProfileRepository {

    override suspend fun getProfile(forceUpdate: Boolean): Result<Profile> {
        val stored = withContext(Dispatchers.IO) { profileDao.getProfile() }
        if (!forceUpdate && stored != null) return Result.Success(stored)
        val remote = remoteDataSource.getProfile()
        if (remote is Result.Success) saveProfile(remote.data)
        else if (stored != null) return Result.Success(stored)
        return remote
    }

    override suspend fun saveProfile(profile: Profile) = withContext(Dispatchers.IO) {
        sessionManager.setBasicAccount(profile.isBasicAccount)
        sessionManager.setEmailVerified(profile.hasEmailVerified())
        profileDao.purgeData()
        profileDao.insert(profile)
    }

    override suspend fun setupPin(pin: String): Result<String> = remoteDataSource.setupPin(pin)

    override suspend fun resetPin(form: PinResetForm): Result<String> = remoteDataSource.resetPin(form)

    override suspend fun updateProfilePhoto(photo: String): Result<String> = remoteDataSource.updateProfilePhoto(photo)
}

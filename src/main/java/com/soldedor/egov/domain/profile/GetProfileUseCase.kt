package com.soldedor.egov.domain.profile

import com.soldedor.egov.data.model.Profile
import com.soldedor.egov.data.model.Result
import profile.ProfileRepository

/**
 * The signed-in user's profile; forceUpdate asks the server even when a copy is stored.
 */
class GetProfileUseCase(private val profileRepository: ProfileRepository) {
    suspend fun execute(forceUpdate: Boolean): Result<Profile> = profileRepository.getProfile(forceUpdate)
}

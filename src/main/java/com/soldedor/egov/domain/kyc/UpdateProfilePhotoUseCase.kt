/*
 * Sends a photo string to the repository and reduces its success to Unit, returning Loading and
 * Error results as they came.
 */
package com.soldedor.egov.domain.kyc

import com.soldedor.egov.data.model.Result
import profile.ProfileRepository

class UpdateProfilePhotoUseCase(
    private val profileRepository: ProfileRepository
) {
    suspend fun updateProfilePhoto(photo: String): Result<Unit> {
        val result = profileRepository.updateProfilePhoto(photo = photo)

        return when (result) {
            is Result.Loading -> result
            is Result.Error -> result
            is Result.Success -> {
                Result.Success(Unit)
            }
        }
    }
}

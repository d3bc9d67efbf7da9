package usecase

import datasource.ProfileDataSource

/** Saves an uploaded picture as the user's profile photo. */
class UpdateProfilePictureUseCase(val repository: ProfileDataSource)

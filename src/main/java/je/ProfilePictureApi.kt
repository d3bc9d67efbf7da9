package je

import datasource.ProfileDataSource

/** Asks whether the user may change the profile photo now. */
class ProfilePictureApi(val repository: ProfileDataSource)

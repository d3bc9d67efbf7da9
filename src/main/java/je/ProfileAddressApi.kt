package je

import datasource.ProfileDataSource

/** Asks whether the user may change the profile address now. */
class ProfileAddressApi(val repository: ProfileDataSource)

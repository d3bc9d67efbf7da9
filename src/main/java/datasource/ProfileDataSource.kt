/*
 * Suspending profile operations: reading and saving the profile, updating its contact details and
 * images, setting up, checking and resetting the PIN, reading address and picture data, and
 * logging out. Each returns a Result, mostly carrying a String. purgeData is the exception: it
 * returns nothing, so it has no Result through which to report failure.
 */
package datasource

import com.soldedor.egov.data.model.Address
import com.soldedor.egov.data.model.CheckPinForm
import com.soldedor.egov.data.model.MobileNumber
import com.soldedor.egov.data.model.PinResetForm
import com.soldedor.egov.data.model.Profile
import com.soldedor.egov.data.model.ProfileAddressData
import com.soldedor.egov.data.model.ProfileData
import com.soldedor.egov.data.model.ProfilePictureUpdateForm
import com.soldedor.egov.data.model.Result

interface ProfileDataSource {
    suspend fun getProfile(): Result<Profile>
    suspend fun updateProfilePicture(form: ProfilePictureUpdateForm): Result<String>
    suspend fun updateProfilePhoto(photo: String): Result<String>
    suspend fun updateProfileMobile(profile: MobileNumber): Result<String>
    suspend fun updateProfileAddress(profile: Address): Result<String>
    suspend fun checkPin(form: CheckPinForm): Result<String>
    suspend fun saveProfile(profile: Profile): Result<String>
    suspend fun saveIntProfile(profile: Profile): Result<String>
    suspend fun updateEmail(profile: Profile): Result<String>
    suspend fun setupPin(pin: String): Result<String>
    suspend fun checkProfileAddress(): Result<ProfileAddressData>
    suspend fun checkProfilePicture(): Result<ProfileData>
    suspend fun resetPin(form: PinResetForm): Result<String>
    suspend fun logout(): Result<Unit>
    suspend fun purgeData()
}

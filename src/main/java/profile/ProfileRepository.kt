package profile

import com.soldedor.egov.data.model.PinResetForm
import com.soldedor.egov.data.model.Profile
import com.soldedor.egov.data.model.Result

/**
 * The signed-in user's profile (the server's, with a copy kept in the database) and the PIN and
 * photo updates made through it.
 */
interface ProfileRepository {
    suspend fun getProfile(forceUpdate: Boolean): Result<Profile>
    suspend fun saveProfile(profile: Profile)
    suspend fun setupPin(pin: String): Result<String>
    suspend fun resetPin(form: PinResetForm): Result<String>
    suspend fun updateProfilePhoto(photo: String): Result<String>
}

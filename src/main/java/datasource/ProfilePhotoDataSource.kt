/*
 * Suspending profile calls for photo handling: reading, saving a photo or the profile, and
 * purging.
 */
package datasource

import com.soldedor.egov.data.model.Profile
import com.soldedor.egov.data.model.Result

interface ProfilePhotoDataSource {
    suspend fun getProfile(): Result<Profile>
    suspend fun savePhoto(photo: String): Result<String>
    suspend fun saveProfile(profile: Profile): Result<String>
    suspend fun purgeData()
}

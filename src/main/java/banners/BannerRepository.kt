/*
 * Declares one suspend call returning the banner list wrapped in a Result.
 */
package banners

import com.soldedor.egov.data.model.BannerEntity
import com.soldedor.egov.data.model.Result

interface BannerRepository {
    suspend fun getBanners(): Result<List<BannerEntity>>
}

package banner

import com.soldedor.egov.data.database.local.entity.NotifBannerEntity
import com.soldedor.egov.data.model.Result

/**
 * The banners shown above the in-app notifications.
 */
interface InAppNotificationBannerRepository {
    suspend fun getInAppNotificationBanner(): Result<List<NotifBannerEntity>>
}

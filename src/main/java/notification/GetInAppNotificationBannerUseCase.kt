package notification

import banner.InAppNotificationBannerRepository

/**
 * Returns the notification banners, from the server or, when it can't be reached, the local copy.
 */
class GetInAppNotificationBannerUseCase(val repository: InAppNotificationBannerRepository) {
    suspend operator fun invoke() = repository.getInAppNotificationBanner()
}

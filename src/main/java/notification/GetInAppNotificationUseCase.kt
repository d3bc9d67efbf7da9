package notification

/**
 * Returns the in-app notifications, from the server or, when it can't be reached, the local copy.
 */
class GetInAppNotificationUseCase(val repository: InAppNotificationRepository) {
    suspend operator fun invoke() = repository.getInAppNotification()
}

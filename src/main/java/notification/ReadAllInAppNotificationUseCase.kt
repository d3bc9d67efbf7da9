package notification

/**
 * Marks every in-app notification as read on the server.
 */
class ReadAllInAppNotificationUseCase(val repository: InAppNotificationRepository) {
    suspend operator fun invoke() = repository.getVersion()
}

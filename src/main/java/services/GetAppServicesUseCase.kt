package services

/**
 * The services of the home screen.
 */
class GetAppServicesUseCase(val repository: ServicesRepository) {
    suspend operator fun invoke(forceRefresh: Boolean) = repository.getAllServices(forceRefresh)
}

package usecase

import repository.SuggestedServiceRepository

/**
 * Every service the user may put among the home screen's suggestions; callers read them through
 * repository.
 */
class GetSuggestedServicesUseCase(val repository: SuggestedServiceRepository)

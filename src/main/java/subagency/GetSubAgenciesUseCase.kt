package subagency

import repository.CharIndexCalculator

/**
 * The sub-agencies of one agency; callers read them through repository.
 */
class GetSubAgenciesUseCase(val repository: CharIndexCalculator)

package language

import repository.LanguageRepository

/**
 * The languages' repository, from which the translator picks its languages.
 */
class GetLanguagesUseCase(val repository: LanguageRepository)

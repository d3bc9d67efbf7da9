package theme

/**
 * The home screen's theme (its background picture).
 */
class GetThemesUseCase(val repository: ThemeRepository) {
    suspend operator fun invoke(respectOldTimestamp: Boolean) = repository.fetchTheme(respectOldTimestamp)
}

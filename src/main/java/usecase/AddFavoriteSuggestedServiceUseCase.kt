package usecase

import favoritesuggested.FavoriteSelteVioRepository

/**
 * Saves the user's choice of suggested services; callers send it through repository.
 */
class AddFavoriteSuggestedServiceUseCase(val repository: FavoriteSelteVioRepository)

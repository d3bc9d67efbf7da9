package favorite

import favoritesuggested.FavoriteSelteVioRepository

/**
 * The user's favourite suggested services; callers read them through repository.
 */
class GetFavoriteSuggestedServicesUseCase(val repository: FavoriteSelteVioRepository)

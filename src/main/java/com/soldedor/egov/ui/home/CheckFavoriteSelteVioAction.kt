/*
 * Builds a callback that takes a profile and passport entity and passes them, with the captured
 * FavoriteSelteVioEntity, to the fragment's openFavoriteSelteVio.
 */
package com.soldedor.egov.ui.home

import com.soldedor.egov.data.database.local.entity.FavoriteSelteVioEntity
import com.soldedor.egov.data.database.local.entity.PassportEntity
import com.soldedor.egov.data.model.Profile

fun CheckFavoriteSelteVioAction(
    fragment: HomeFragment,
    favoriteSelteVioEntity: FavoriteSelteVioEntity
) = { profile: Profile, entity: PassportEntity ->
    fragment.openFavoriteSelteVio(
        profile = profile,
        favoriteSelteVio = favoriteSelteVioEntity,
        entity = entity
    )
}

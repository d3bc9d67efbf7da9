/*
 * Wraps a favorite callback and one municipality as a no-argument action that passes that
 * municipality when run.
 */
package com.soldedor.egov.ui.services.lgu

import com.soldedor.egov.data.model.Municipality

private class AddFavoriteAction(
    private val onAddFavoriteLGU: (Municipality) -> Unit,
    private val municipality: Municipality
) : () -> Unit {
    override fun invoke() {
        onAddFavoriteLGU(municipality)
    }
}

/*
 * Supplies a ViewModelProvider.Factory: the lazily resolved owner's default factory when it has
 * one, otherwise the fragment's default factory.
 */
package com.soldedor.egov.ui.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryProvider(
    private val fragment: Fragment,
    private val owner: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading value resolves the Lazy owner if it is not yet initialized.
        val owner = owner.value
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}

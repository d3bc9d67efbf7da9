package com.soldedor.egov.ui.home

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val owner: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    /**
     * A non-null result from extrasProducer wins; otherwise the owner's default extras, or
     * CreationExtras.Empty without a default factory.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke()
            ?: owner.value
                .let { owner ->
                    (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
                }
}

package com.soldedor.egov.ui.home

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras as a_2

class CreationExtrasProvider(
    private val extrasProducer: (() -> a_2?)?,
    private val owner: Lazy<ViewModelStoreOwner>,
) : () -> a_2 {
    /**
     * A non-null result from extrasProducer wins; otherwise the owner's default extras, or
     * a_2.Empty without a default factory.
     */
    override fun invoke(): a_2 =
        extrasProducer?.invoke()
            ?: owner.value
                .let { owner ->
                    (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: a_2.Empty
                }
}

/*
 * Supplies CreationExtras for a ViewModel in order of preference: first the caller's producer,
 * then the owner's default extras, then CreationExtras.Empty.
 */
package com.soldedor.egov.ui.digitalid.online

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val extras =  extrasProducer?.invoke()
        if(extras != null) return extras
        // The lazy owner is resolved only when there is no producer or it returns null.
        val owner = ownerDelegate.value

        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty

    }

}

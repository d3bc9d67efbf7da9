/*
 * Casts whatever ownerProducer returns to ViewModelStoreOwner; a value of another type fails the
 * cast.
 */
package com.soldedor.egov.ui.home

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(
    private val ownerProducer: () -> Any?,
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer() as ViewModelStoreOwner
}

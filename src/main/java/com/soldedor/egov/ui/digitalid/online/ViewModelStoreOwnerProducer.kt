/*
 * Casts whatever ownerProducer returns to ViewModelStoreOwner, throwing ClassCastException when it
 * is not one.
 */
package com.soldedor.egov.ui.digitalid.online

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProducer(
    private val ownerProducer: () -> Any
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke() as ViewModelStoreOwner
}

package com.soldedor.egov.ui.home

import androidx.biometric.z_2
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(
    private val owner: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = z_2.a(owner, "owner.viewModelStore")
}

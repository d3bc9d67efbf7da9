package com.soldedor.egov.di

import app.esignature.ESignatureRepository
import app.esignature.ESignatureRepositoryImpl
import com.soldedor.egov.AppComponent
import com.soldedor.egov.AppModule

/** The kyc part's bindings: the interfaces whose one implementation is plain. */
class KycModule : AppModule {
    override fun providers(): Map<Class<*>, () -> Any> = mapOf(
        ESignatureRepository::class.java to { AppComponent.get(ESignatureRepositoryImpl::class.java) },
    )
}

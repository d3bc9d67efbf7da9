package com.soldedor.egov.di

import app.data.merchant.MerchantIdRepository
import com.soldedor.egov.AppComponent.get
import com.soldedor.egov.AppModule
import com.soldedor.egov.data.repository.merchant.MerchantRepositoryImpl

/** The digitalid part's providers: the merchant IDs the online ID screen loads. */
class DigitalidModule : AppModule {
    override fun providers(): Map<Class<*>, () -> Any> = mapOf(
        MerchantIdRepository::class.java to { get(MerchantRepositoryImpl::class.java) },
    )
}

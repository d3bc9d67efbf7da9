package com.soldedor.egov.di

import com.soldedor.egov.AppComponent
import com.soldedor.egov.AppModule

/** The bindings of the auth screens: log in, register, PIN, forgot PIN, deactivate. */
class AuthModule : AppModule {
    override fun providers(): Map<Class<*>, () -> Any> = mapOf(
        forgotpin.ForgotPinRepository::class.java to { AppComponent.get(forgotpin.ForgotPinRepositoryImpl::class.java) },
        changepin.ChangePinRepository::class.java to { AppComponent.get(changepin.DefaultChangePinRepository::class.java) },
    )
}

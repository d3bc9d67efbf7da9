package com.soldedor.egov.di

import api.ThemeApi
import com.soldedor.egov.AppComponent.get
import com.soldedor.egov.AppModule
import com.soldedor.egov.data.repository.theme.DefaultThemeRepository
import com.soldedor.egov.util.network.ApiClient
import theme.ThemeRepository

/** The bindings of the start: the app theme the splash loads. */
class StartModule : AppModule {
    override fun providers(): Map<Class<*>, () -> Any> = mapOf(
        ThemeApi::class.java to { ApiClient.create(ThemeApi::class.java) },
        ThemeRepository::class.java to { get(DefaultThemeRepository::class.java) },
    )
}

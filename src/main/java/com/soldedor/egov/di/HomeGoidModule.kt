package com.soldedor.egov.di

import com.fennevio.androidsdk.goid.EmptyGoIDManager
import com.fennevio.androidsdk.goid.interfaces.GoIDManager
import com.soldedor.egov.AppModule

/**
 * The GoID manager the home screen hands provisions to. The SDK's own manager can't be built here
 * (it sits behind hidden loaders), so the stand-in answers as an empty wallet.
 */
class HomeGoidModule : AppModule {
    override fun providers(): Map<Class<*>, () -> Any> = mapOf(
        GoIDManager::class.java to { EmptyGoIDManager() },
    )
}

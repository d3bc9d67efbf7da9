package com.soldedor.egov

/**
 * A part's bindings for [AppComponent]: how to make the types that can't be built through their
 * constructor (interfaces, abstract classes, Retrofit APIs). Each module is listed in
 * META-INF/services/com.soldedor.egov.AppModule.
 */
interface AppModule {
    fun providers(): Map<Class<*>, () -> Any>
}

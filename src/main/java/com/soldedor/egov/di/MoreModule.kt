/*
 * Maps eight interfaces to lambdas that produce their implementations only when invoked. These
 * cover scan QR, eID, contact us, chat AI, language and AI services.
 */
package com.soldedor.egov.di

import com.soldedor.egov.AppComponent.get
import com.soldedor.egov.AppModule

/** The bindings of the "more" screens: scan QR, contact us, chat AI. */
class MoreModule : AppModule {
    /**
     * The two API interfaces are built by ApiClient.create from the interface itself, and the
     * other six are resolved from implementation classes through AppComponent.get. The two
     * contact-us keys come from different packages and are separate bindings: one goes to a remote
     * data source and the other to a repository implementation.
     */
    override fun providers(): Map<Class<*>, () -> Any> = mapOf(
        scanqr.ScanQrRepository::class.java to { get(scanqr.ScanQrRepositoryImpl::class.java) },
        api.ScanQrApi::class.java to { com.soldedor.egov.util.network.ApiClient.create(api.ScanQrApi::class.java) },
        api.EIdApi::class.java to { com.soldedor.egov.util.network.ApiClient.create(api.EIdApi::class.java) },
        contactus.ContactUsDataSource::class.java to { get(com.soldedor.egov.data.repository.contactus.source.ContactUsRemoteDataSource::class.java) },
        repository.ChatAiRepository::class.java to { get(com.soldedor.egov.data.repository.chatai.DefaultChatAiRepository::class.java) },
        repository.LanguageRepository::class.java to { get(com.soldedor.egov.data.repository.language.DefaultLanguageRepository::class.java) },
        aiservices.AiServicesRepository::class.java to { get(com.soldedor.egov.data.repository.ai.DefaultAiServiceRepository::class.java) },
        app.data.contact.ContactUsRepository::class.java to { get(app.data.contact.ContactUsRepositoryImpl::class.java) },
    )
}

package com.soldedor.egov.di

import api.ESignatureApi
import api.ProfileApi
import com.soldedor.egov.AppComponent
import com.soldedor.egov.AppModule
import com.soldedor.egov.DictApplication
import com.soldedor.egov.data.database.AppDatabase
import com.soldedor.egov.data.database.local.dao.ProfileDao
import com.soldedor.egov.data.repository.profile.DefaultProfileRepository
import com.soldedor.egov.data.repository.profile.source.ProfileRemoteDataSource
import com.soldedor.egov.data.repository.store.SessionDataStore
import com.soldedor.egov.util.network.ApiClient
import datasource.ProfileDataSource
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import profile.ProfileRepository

/**
 * Test helper: the bindings kyc's screens need when the data part's DataModule (built only with
 * the whole app) is not in the build; the session token of SessionDataStore goes with each call.
 * Where DataModule is present it is loaded after this one and its bindings win.
 */
class KycTestModule : AppModule {
    private val client by lazy {
        ApiClient.okHttpClient(Interceptor { chain ->
            val token = runBlocking { SessionDataStore(DictApplication.instance).getSessionToken().firstOrNull() }
            chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
        })
    }

    override fun providers(): Map<Class<*>, () -> Any> = mapOf(
        ProfileApi::class.java to { ApiClient.create(ProfileApi::class.java, client) },
        ESignatureApi::class.java to { ApiClient.create(ESignatureApi::class.java, client) },
        ProfileDao::class.java to { AppDatabase.getInstance(DictApplication.instance).profileDao() },
        ProfileDataSource::class.java to { AppComponent.get(ProfileRemoteDataSource::class.java) },
        ProfileRepository::class.java to { AppComponent.get(DefaultProfileRepository::class.java) },
        session.SessionManager::class.java to { DictApplication.appActivityTracker },
    )
}

/*
 * Builds two lazily created OkHttp clients and hands each Retrofit service one of them. LoginApi,
 * RegisterApi and ForgotPinApi get signedOut, while every other API and the OkHttpClient binding
 * get signedIn. Both clients take DictApplication.instance and DictApplication.appActivityTracker
 * when they are first used.
 */
package com.soldedor.egov.di

import api.AccountApi
import api.AiApi
import api.DigitalIdApi
import api.ESignatureApi
import api.InAppNotificationApi
import api.LoginApi
import api.LookupApi
import api.NotificationApi
import api.ProfileApi
import api.RegisterApi
import com.soldedor.egov.AppModule
import com.soldedor.egov.DictApplication
import com.soldedor.egov.data.repository.store.SessionDataStore
import com.soldedor.egov.util.network.ApiClient
import com.soldedor.egov.util.network.AuthenticationInterceptor
import com.soldedor.egov.util.network.UnAuthenticationInterceptor
import ka.SsoApi
import okhttp3.OkHttpClient
import service.ForgotPinApi

/**
 * The Retrofit services with the app's interceptors: calls before sign-in carry the temporary
 * token, the others the session token too (an expired session goes back to the sign-in screen).
 * Listed after DataModule, so its services replace DataModule's plain ones.
 */
class DataAuthModule : AppModule {

    /**
     * Created on first access and then reused by every signed-out service of this module instance.
     */
    private val signedOut: OkHttpClient by lazy {
        ApiClient.okHttpClient(UnAuthenticationInterceptor(DictApplication.instance, DictApplication.appActivityTracker))
    }

    /**
     * Has the same UnAuthenticationInterceptor setup as signedOut, plus an
     * AuthenticationInterceptor that holds a SessionDataStore built here; the two interceptors are
     * passed in this order.
     */
    private val signedIn: OkHttpClient by lazy {
        val context = DictApplication.instance
        ApiClient.okHttpClient(
            UnAuthenticationInterceptor(context, DictApplication.appActivityTracker),
            AuthenticationInterceptor(context, DictApplication.appActivityTracker, SessionDataStore(context))
        )
    }

    /**
     * Each lambda calls ApiClient.create again whenever it runs; only the clients are shared.
     * Other modules that ask for OkHttpClient, such as GoidModule for GoIdApi, receive signedIn.
     */
    override fun providers(): Map<Class<*>, () -> Any> = mapOf(
        OkHttpClient::class.java to { signedIn },
        LoginApi::class.java to { ApiClient.create(LoginApi::class.java, signedOut) },
        RegisterApi::class.java to { ApiClient.create(RegisterApi::class.java, signedOut) },
        ForgotPinApi::class.java to { ApiClient.create(ForgotPinApi::class.java, signedOut) },
        AccountApi::class.java to { ApiClient.create(AccountApi::class.java, signedIn) },
        ProfileApi::class.java to { ApiClient.create(ProfileApi::class.java, signedIn) },
        NotificationApi::class.java to { ApiClient.create(NotificationApi::class.java, signedIn) },
        InAppNotificationApi::class.java to { ApiClient.create(InAppNotificationApi::class.java, signedIn) },
        DigitalIdApi::class.java to { ApiClient.create(DigitalIdApi::class.java, signedIn) },
        ESignatureApi::class.java to { ApiClient.create(ESignatureApi::class.java, signedIn) },
        LookupApi::class.java to { ApiClient.create(LookupApi::class.java, signedIn) },
        SsoApi::class.java to { ApiClient.create(SsoApi::class.java, signedIn) },
        AiApi::class.java to { ApiClient.create(AiApi::class.java, signedIn) },
    )
}

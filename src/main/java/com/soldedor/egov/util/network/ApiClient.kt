package com.soldedor.egov.util.network

import json.JsonHelper
import network.ApiResponseCallAdapterFactory
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Builds the Retrofit services the data sources call. The server's address is the setting
 * [baseUrl]: the system property "egov.api.baseUrl" when given, else this machine's port 8080.
 */
object ApiClient {
    @Volatile
    var baseUrl: String = System.getProperty("egov.api.baseUrl") ?: "http://localhost:8080/"

    fun okHttpClient(vararg interceptors: Interceptor): OkHttpClient =
        OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .apply { interceptors.forEach { addInterceptor(it) } }
            .build()

    fun <T> create(service: Class<T>, client: OkHttpClient = okHttpClient()): T =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addCallAdapterFactory(ApiResponseCallAdapterFactory())
            .addConverterFactory(GsonConverterFactory.create(JsonHelper.gson))
            .build()
            .create(service)
}

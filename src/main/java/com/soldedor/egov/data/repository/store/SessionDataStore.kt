/*
 * Persists session state (last login time, expired flag and message, token) in one Preferences
 * DataStore named "session", held in the companion so every instance shares it. Setters run single
 * edit transactions; getters wrap the store's data flow in this package's collector and flow
 * classes, which map each snapshot to one typed value, defaulting missing keys.
 */
package com.soldedor.egov.data.repository.store

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.preferencesDataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlin.reflect.KProperty
import kotlin.jvm.internal.PropertyReference2Impl
import kotlin.jvm.internal.Reflection

class SessionDataStore(
    val context: Context
) {

    companion object {

        val lastLoggedInKey = longPreferencesKey("key_last_logged_in")
        val sessionExpiredKey = booleanPreferencesKey("key_session_expired")
        val sessionExpiredMessageKey = stringPreferencesKey("key_session_expired_message")
        val sessionTokenKey = stringPreferencesKey("key_session_token")


        private val dataStoreHolder = DataStoreHolder()
        private val dataStore = preferencesDataStore(name = "session")


        private class DataStoreHolder {
            // Property reference handed to the data store delegate
            private val dataStoreProperties: Array<KProperty<*>> = arrayOf(
                Reflection.property2(
                    PropertyReference2Impl(
                        DataStoreHolder::class.java,
                        "dataStore",
                        "getDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;",
                        0
                    )
                )
            )

            // Reads the delegate with the context as receiver and the property reference above;
            // the delegate creates the store on first use and returns that same instance
            // afterwards.
            fun getDataStore(context: Context): DataStore<Preferences> {
                return dataStore.getValue(context, dataStoreProperties[0])
            }
        }
    }

    /**
     * Writes the time and clears the expired flag in one transaction, so a new login also ends an
     * expired state; the message key is left as it was.
     */
    suspend fun setLastLoggedInValue(value: Long) {
        dataStoreHolder.getDataStore(context).edit {
            it[lastLoggedInKey] = value
            it[sessionExpiredKey] = false
        }
    }

    /**
     * Stores the flag and always blanks the message, so getSessionExpired emits an empty second
     * value after this call.
     */
    suspend fun setSessionExpired(value: Boolean) {
        dataStoreHolder.getDataStore(context).edit {
            it[sessionExpiredKey] = value
            it[sessionExpiredMessageKey] = ""
        }
    }

    fun getSessionToken(): Flow<String> = SessionTokenFlow(dataStoreHolder.getDataStore(context).data)

    fun getLastLoggedInValue(): Flow<Long> = flow {
        dataStoreHolder.getDataStore(context).data.collect(LastLoggedInValueCollector(this))
    }

    fun getSessionExpired(): Flow<Pair<Boolean, String>> = SessionExpiredFlow(dataStoreHolder.getDataStore(context).data)

    suspend fun setSessionToken(value: String) {
        dataStoreHolder.getDataStore(context).edit {
            it[sessionTokenKey] = value
        }
    }
}

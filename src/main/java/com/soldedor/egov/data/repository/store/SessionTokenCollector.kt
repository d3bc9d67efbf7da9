/*
 * Forwards the session token from each Preferences snapshot downstream, emitting an empty string
 * when no token has been stored.
 */
package com.soldedor.egov.data.repository.store

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class SessionTokenCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        collector.emit(
            value = value[SessionDataStore.sessionTokenKey].orEmpty()
        )
    }

}

/*
 * Maps each Preferences snapshot to an (expired flag, message) pair for the downstream collector,
 * defaulting to false and an empty string for missing keys.
 */
package com.soldedor.egov.data.repository.store

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class SessionExpiredCollector(
    private val collector: FlowCollector<Pair<Boolean, String>>
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        collector.emit(
            value = Pair(
                first = value[SessionDataStore.sessionExpiredKey] ?: false,
                second = value[SessionDataStore.sessionExpiredMessageKey].orEmpty()
            )
        )
    }
}

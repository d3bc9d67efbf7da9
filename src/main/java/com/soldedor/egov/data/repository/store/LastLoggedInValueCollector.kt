/*
 * Maps each session Preferences snapshot to its last-login Long and hands it downstream, using 0
 * when the key is absent.
 */
package com.soldedor.egov.data.repository.store

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class LastLoggedInValueCollector(
    private val collector: FlowCollector<Long>
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        collector.emit(value[SessionDataStore.lastLoggedInKey] ?: 0L)
    }
}

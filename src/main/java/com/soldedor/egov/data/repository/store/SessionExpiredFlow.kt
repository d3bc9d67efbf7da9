/*
 * Cold flow that collects its Preferences upstream only when collected itself, routing every
 * snapshot through SessionExpiredCollector to yield (expired, message) pairs.
 */
package com.soldedor.egov.data.repository.store

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SessionExpiredFlow(
    private val upstream: Flow<Preferences>,
) : Flow<Pair<Boolean, String>> {
    override suspend fun collect(collector: FlowCollector<Pair<Boolean, String>>) =
        upstream.collect(SessionExpiredCollector(collector))
}

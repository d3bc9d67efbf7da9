/*
 * Exposes the session token as a flow: each collection collects the Preferences upstream through
 * SessionTokenCollector, so no work happens until collected.
 */
package com.soldedor.egov.data.repository.store

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SessionTokenFlow(
    private val upstream: Flow<Preferences>,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) =
        upstream.collect(SessionTokenCollector(collector))
}

package com.fennevio.androidsdk.goid.internal

import com.fennevio.androidsdk.goid.document.Document
import kotlinx.coroutines.CoroutineScope

internal class CacheControlFetchCoroutine(
    private val builder: RequestBuilder?,
    private val document: Document,
) : suspend (CoroutineScope) -> Unit {

    // Requests the document's data; the returned bytes are not used.
    override suspend fun invoke(scope: CoroutineScope) {
        builder?.requestBytes(document.requestKey(), false)
    }
}

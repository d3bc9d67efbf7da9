/*
 * Builds a suspending CoroutineScope lambda that, only when it is later run, asks the resolver for
 * a PayloadId from the given payload and frequency.
 */
package com.fennevio.androidsdk.goid.internal

import kotlinx.coroutines.CoroutineScope

internal fun requestPayloadId(
    repositoryProvider: PayloadIdResolver,
    violationsPayload: ViolationsPayload,
    hyphenationFrequency: HyphenationFrequency
): suspend CoroutineScope.() -> PayloadId = {
    repositoryProvider.resolve(violationsPayload, hyphenationFrequency)
}

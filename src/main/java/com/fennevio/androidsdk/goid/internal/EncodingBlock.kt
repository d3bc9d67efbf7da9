package com.fennevio.androidsdk.goid.internal

import com.fennevio.androidsdk.goid.internal.CborMessage as CborStructure
import kotlinx.coroutines.CoroutineScope

// Suspend block that encodes the structure together with the component inside a coroutine scope
internal fun MessageEncoder.encodingBlock(
    first: CborStructure,
    second: CborComponent
): suspend CoroutineScope.() -> EncodedMessage = { encode(first, second) }

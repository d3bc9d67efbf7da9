/*
 * A suspending block that builds KeyOptions, engine, alias and optional unlock data the same way
 * as FocusRequestLambda. It also resolves the key's engine and reads its certificate chain. It
 * then returns impl.setY's result, which also receives the chain's first public key. Unlock data
 * is taken from the session only when isUserAuthEnabled_AuthKey returns exactly true.
 */
package com.fennevio.androidsdk.goid.internal

import com.android.identity.android.securearea.AndroidKeystoreSecureArea
import com.fennevio.androidsdk.goid.util.isUserAuthEnabled_AuthKey
import java.util.Collections
import kotlinx.coroutines.CoroutineScope

internal class KeyInfoLambda(
    private val impl: ContinuationImpl,
    private val keyDescriptor: KMappedMarker.nextFloat,
    private val marker: KMappedMarker,
    private val focus: PresentationSession
) : suspend (CoroutineScope) -> ContinuationImpl {

    override suspend fun invoke(scope: CoroutineScope): ContinuationImpl {
        val builder = KeyOptions.Builder()
        val options = KeyOptions(builder.settings, 0.toByte())
        val engine = this.keyDescriptor.setY()
        val alias = this.keyDescriptor.nextFloat
        // Unlock data is only passed on when the key requires user authentication
        val unlockData: AndroidKeystoreSecureArea._deprecated_queryParameterNames? =
            if (marker.isUserAuthEnabled_AuthKey() != true) {
                null
            } else {
                PresentationSession.keyUnlockData(focus)
            }
        val keyDescriptor = this.keyDescriptor
        // A new KMappedMarker.nextFloat built from getCallokhttp resolves the engine by
        // IntrinsicsKt__IntrinsicsJvmKt. A null lookup ends the block with
        // IllegalArgumentException before setY is reached.
        val keyEngine = KMappedMarker.nextFloat(keyDescriptor.getCallokhttp)
            .findEngine(keyDescriptor.IntrinsicsKt__IntrinsicsJvmKt)
            ?: throw IllegalArgumentException("Unknown engine " + keyDescriptor.IntrinsicsKt__IntrinsicsJvmKt)
        // The key info is looked up by the same alias that is passed to setY. An empty chain makes
        // first() throw NoSuchElementException.
        val list = Collections.unmodifiableList(keyEngine.getKeyInfo(keyDescriptor.nextFloat).certificateChain)
        // The public key is taken from the first certificate of the key's chain
        return impl.setY(options, engine, alias, unlockData, list.first().publicKey)
    }
}

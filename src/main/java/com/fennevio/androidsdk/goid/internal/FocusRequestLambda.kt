/*
 * A suspending block that builds KeyOptions from a fresh builder's settings and a zero byte. It
 * reads the engine and alias from the key descriptor and returns what impl.setX gives back for
 * them and the unlock data. The unlock data comes from the session only when
 * isUserAuthEnabled_AuthKey returns exactly true, so a null or false result passes null.
 */
package com.fennevio.androidsdk.goid.internal

import com.android.identity.android.securearea.AndroidKeystoreSecureArea
import com.fennevio.androidsdk.goid.util.isUserAuthEnabled_AuthKey
import kotlinx.coroutines.CoroutineScope

internal class FocusRequestLambda(
    private val impl: ContinuationImpl,
    private val keyDescriptor: KMappedMarker.nextFloat,
    private val marker: KMappedMarker,
    private val focus: PresentationSession
) : suspend (CoroutineScope) -> ContinuationImpl {

    override suspend fun invoke(scope: CoroutineScope): ContinuationImpl {
        val builder = KeyOptions.Builder()
        val options = KeyOptions(builder.settings, 0.toByte())
        val engine = keyDescriptor.setY()
        val alias = keyDescriptor.nextFloat
        // Unlock data is only passed on when the key requires user authentication
        val unlockData: AndroidKeystoreSecureArea._deprecated_queryParameterNames? =
            if (marker.isUserAuthEnabled_AuthKey() == true) {
                PresentationSession.keyUnlockData(focus)
            } else {
                null
            }
        // Unlike KeyInfoLambda, no certificate chain is looked up here and no public key is
        // passed.
        return impl.setX(options, engine, alias, unlockData)
    }
}

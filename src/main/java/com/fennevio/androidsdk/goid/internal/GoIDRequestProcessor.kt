/*
 * Runs one client request flow. start calls initialize, wraps the current session in a
 * SessionTransport and hands off to runRequest. runRequest configures that transport for the
 * request type, performs the exchange, then branches on mode: EXCHANGE processes and persists
 * keys, encrypts a challenge and sends a signed request whose outcome arrives through a listener,
 * while QUERY only acknowledges. Failures thrown along the way are reported to the callback.
 */
package com.fennevio.androidsdk.goid.internal

import android.content.Context
import android.graphics.PointF
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import com.fennevio.androidsdk.goid.error.GOIDError
import com.fennevio.androidsdk.goid.interfaces.Callback
import com.fennevio.androidsdk.goid.interfaces.EventCallbackListener

class GoIDRequestProcessor : GoIDFactoryCompanion {

    private lateinit var context: Context
    private lateinit var marker: DeviceKeys
    private lateinit var requestType: RequestType
    private lateinit var payloadBuilder: PayloadBuilder
    private lateinit var mode: OperationMode
    private lateinit var mutableProp: Transport
    private lateinit var eventListener: EventCallbackListener
    private lateinit var session: Session
    private lateinit var decodedName: String
    private lateinit var callback: Callback

    // Runs the exchange for the current mode and reports any failure to the callback.
    private suspend fun runRequest() {
        val logArgs = arrayOfNulls<Any>(1)
        // decodeChars writes its text into the one-element array, which is then read back as
        // logArgs[0]; mode is read here, outside the try, so an unset mode escapes rather than
        // reaching the callback.
        decodeChars("", 57383 - (KeyEvent.getMaxKeyCode() shr 16), logArgs)
        GoIDLogger.log(decodedName, (logArgs[0] as String).intern() + mode.name)
        try {
            val type = shouldConfigure(requestType)
            mutableProp.configure(type)
            val result = exchange(requestType, mutableProp, session)
            when (mode) {
                OperationMode.EXCHANGE -> {
                    // The session is replaced first so it is current before the response is
                    // processed.
                    session = result.nextSession()
                    payloadBuilder.processResponse(result.payload(), marker)
                    // Keys are persisted only after processResponse has updated marker with the
                    // response.
                    payloadBuilder.persistKeys(marker)
                    val ck = marker.clientKey
                    val keyArgs = arrayOfNulls<Any>(1)
                    // decodeString fills keyArgs[0] with the text that the client key encrypts
                    // below.
                    decodeString(
                        TextUtils.getOffsetBefore("", 0) - 1308138728,
                        CdmaCellLocation.convertQuartSecToDecDegrees(0).compareTo(0.0) - 92,
                        -1415090942 - TextUtils.lastIndexOf("", '0', 0),
                        ((ViewConfiguration.getEdgeSlop() shr 16) - 24).toByte(),
                        (PointF.length(0.0f, 0.0f).compareTo(0.0f) + 73).toShort(),
                        keyArgs
                    )
                    val encryptedChallenge = ck.encrypt((keyArgs[0] as String).intern())
                    val clientJWT = payloadBuilder.buildRequest(encryptedChallenge, result.payload())
                    // Results from this send come back through the listener, not through the catch
                    // blocks below.
                    RequestSender().send(context, marker, clientJWT, object : ResponseListener {

                        override fun onResponse(bs: ByteArray) {
                            handleResponse(bs)
                        }

                        override fun onError(e: GOIDError) {
                            getCallback().onError(e)
                        }

                    })
                }
                OperationMode.QUERY -> {
                    result.acknowledge()
                    return
                }
                else -> {}
            }
        } catch (error: GoIDException) {
            callback.onError(GOIDError(error.errorCode(), error.errorMessage()))
        } catch (error: Exception) {
            // Any other exception becomes INTERNAL_ERROR, using its localized message or, when
            // that is null, the code's string form.
            callback.onError(GOIDError(
                GOIDErrorCode.INTERNAL_ERROR.getIntCode(),
                error.localizedMessage ?: GOIDErrorCode.INTERNAL_ERROR.getStringCode()))
        }
    }

    override suspend fun start() {
        initialize()
        // The transport is rebuilt from session on each start, after initialize runs.
        mutableProp = SessionTransport(session)
        runRequest()
    }

    fun getCallback(): Callback {
        return callback
    }

    companion object
}

/*
 * Declares operations for synchronous string queries, byte input with either callback style,
 * string-named event actions, and cancelling them.
 */
package com.fennevio.androidsdk.goid.interfaces

interface GoIDManager {
    fun query(queryString: String): String
    fun inputData(data: ByteArray, callback: Callback)
    fun inputData(data: ByteArray, eventCallbackListener: EventCallbackListener)
    fun eventAction(actionString: String, eventCallbackListener: EventCallbackListener)
    fun cancelAllEventActions()
}

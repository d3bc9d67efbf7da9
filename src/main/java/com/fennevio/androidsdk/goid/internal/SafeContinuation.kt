/*
 * Wraps a Delegate as a process-wide Authenticator whose overridden calls each pass straight
 * through to that delegate. The companion creates one shared instance on the first getInstance
 * call and returns it from then on.
 */
package com.fennevio.androidsdk.goid.internal

import com.fennevio.androidsdk.goid.document.Document

class SafeContinuation private constructor(
    private val delegate: Delegate
) : Authenticator {

    override suspend fun getCount(): Int
            = delegate.getCount()

    override suspend fun readString(x: String): String
            = delegate.readString(x)

    override suspend fun readInt(x: String): Int
            = delegate.readInt(x)

    override suspend fun getDocuments(): List<Document>
            = delegate.getDocuments()

    override suspend fun writeString(x: String, y: String)
            = delegate.writeString(x, y)

    override suspend fun saveDocument(document: Document): Long
            = delegate.saveDocument(document)

    override suspend fun lookupString(x: String): String
            = delegate.lookupString(x)

    override suspend fun getDocument(x: String): Document
            = delegate.getDocument(x)

    // \companion Object ///////////////////////////////////////////////////////////

    companion object {

        // Volatile so that a thread reading outside the lock sees the instance once it has been
        // assigned.
        @Volatile
        private var instance: Authenticator? = null

        // Double-checked locking: the second null check inside synchronized stops two racing first
        // callers from each building a wrapper. After that, the delegate passed to later calls is
        // ignored.
        fun getInstance(delegate: Delegate) =
            instance ?: synchronized(this) {
                instance ?: SafeContinuation(delegate).also {
                    instance = it
                }
            }
    }
}

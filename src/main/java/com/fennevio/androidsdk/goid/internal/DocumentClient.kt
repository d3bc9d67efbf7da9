/*
 * Forwards requests to one Document at a fixed endpoint, calling SdkContext.initialize with the
 * stored Context before each call. There are three request paths: the companion send goes through
 * the private send, which calls execute; post CBOR-encodes the request before Document.post; fetch
 * passes query maps through. Every path rethrows exceptions unchanged. Companion counters
 * stateIndex and stateValue are shared by all instances; each path updates one from the other, and
 * the parity of the result picks the branch.
 */
package com.fennevio.androidsdk.goid.internal

import android.content.Context
import co.nstant.`in`.cbor.model.DataItem

class DocumentClient(
    private val document: Document<DocumentResponse>,
    private val context: Context,
    private val endpoint: String,
    private val config: RequestConfig?
) {

    /**
     * Reached only through the companion send; params, label and extraParams are ignored, and
     * execute gets the request, endpoint and three nulls.
     */
    private fun send(
        request: DocumentRequest,
        params: Map<String, String>?,
        label: String?,
        extraParams: Map<String, String>?
    ): DocumentResponse? {
        return try {
            val value = stateValue
            // The masked sum equals value + 0x45, so with stateValue 0 step is 69; odd, so the
            // first branch returns execute's result.
            val step = (value and 0x45) - (-(-(value or 0x45))).inv() - 1
            stateIndex = step % 128
            try {
                if ((if (step % 2 == 0) 16 else 69) != 16) {
                    SdkContext.initialize(this.context)
                    return document.execute(request, endpoint, null, null, null)
                }
                SdkContext.initialize(this.context)
                document.execute(request, endpoint, null, null, null)
                throw NullPointerException()
            } catch (exception: Exception) {
                throw exception
            }
        } catch (throwable: Throwable) {
            throw throwable
        }
    }

    fun getConfig(): RequestConfig? {
        val step = stateValue + 88
        // (step and -1) + (step or -1) is step - 1, so value is stateValue + 87; from 0 this gives
        // 87, odd, and config is returned.
        val value = (step and 0.inv()) + (step or -1)
        stateIndex = value % 128
        return if ((if (value % 2 == 0) 1 else 0) == 0) {
            config
        } else {
            throw NullPointerException()
        }
    }

    fun post(request: CborRequest, options: CborOptions?): DocumentResponse? {
        val i = stateIndex
        val masked = i or 0x65
        // Reduces to stateIndex + 0x65; with stateIndex 1 that stores 102 in stateValue.
        val step = (masked shl 1) - (-((i and 0x65).inv() and masked)).inv() - 1
        stateValue = step % 128
        val response = try {
            SdkContext.initialize(this.context)
            // The DataItem is built from the same config and options that Document.post then
            // receives alongside the original request.
            val item: DataItem = CborEncoder.encode(request, config, options)
            Document.post(document, request, endpoint, item, config, options) as DocumentResponse?
        } catch (exception: Exception) {
            throw exception
        }
        val value = stateValue
        val low = value and 3
        // Reduces to stateValue + 3, so 102 becomes 105, odd, and the final return is taken.
        val next = low - (-(-((value xor 3) or low))).inv() - 1
        stateIndex = next % 128
        if ((if (next % 2 == 0) 89 else 91) != 91) {
            // Deliberately fails with a division by zero on this branch.
            val divisor = 0
            79 / divisor
            return response
        }
        return response
    }

    fun fetch(
        params: Map<String, String>?,
        extraParams: Map<String, String>?
    ): DocumentResponse? {
        val value = stateValue
        val low = value and 0x79
        val shifted = ((value xor 0x79) or low) shl 1
        val negated = -((value or 0x79) and low.inv())
        // Reduces to stateValue + 0x79; from 0 that is 121, odd, so the first branch returns the
        // fetched response.
        val step = ((shifted or negated) shl 1) - (negated xor shifted)
        stateIndex = step % 128
        val response = try {
            if ((if (step % 2 == 0) 42 else 73) != 42) {
                SdkContext.initialize(this.context)
                document.fetch(endpoint, params, extraParams)
            } else {
                SdkContext.initialize(this.context)
                document.fetch(endpoint, params, extraParams)
                throw NullPointerException()
            }
        } catch (exception: Exception) {
            throw exception
        }
        val index = stateIndex
        val lowIndex = index and 0x6d
        val mixed = (index xor 0x6d) or lowIndex
        // (lowIndex and mixed) + (mixed or lowIndex) equals stateIndex + 0x6d.
        val next = (lowIndex and mixed) + (mixed or lowIndex)
        stateValue = next % 128
        return response
    }

    companion object {
        private var stateIndex = 1
        private var stateValue = 0

        @JvmStatic
        fun send(
            client: DocumentClient,
            request: DocumentRequest
        ): DocumentResponse? {
            val value = stateValue
            val low = value and 1
            // Equals stateValue + 1; from 0 that is 1, odd, so the client's result is returned
            // directly.
            val step = low - (-(-((value xor 1) or low))).inv() - 1
            stateIndex = step % 128
            if ((if (step % 2 == 0) 0 else 1) != 0) {
                return client.send(request, null, null, null)
            }
            client.send(request, null, null, null)
            throw NullPointerException()
        }
    }
}

/*
 * Declares the factory from which internal components are obtained: configuration, session
 * storage, task running, coroutine scope, call dispatching, caching, sessions, result handling and
 * several GoIDFactoryCompanion factories. Some products are inputs to others, so callers must
 * follow an order: a DocumentSession from documentSession and a RequestBuilder from requestBuilder
 * feed the createFactory methods, and a ResultCompanion from createResult is needed before
 * eventProcessor or resultListener can be called. eventProcessor, createResult and namedComponent
 * also take a ComponentProvider, so the built component can obtain further dependencies through
 * it.
 */
package com.fennevio.androidsdk.goid.internal

import android.content.Context

import co.nstant.`in`.cbor.model.DataItem

import com.fennevio.androidsdk.goid.document.Document
import com.fennevio.androidsdk.goid.interfaces.Callback
import com.fennevio.androidsdk.goid.interfaces.EventCallbackListener
import com.fennevio.androidsdk.goid.interfaces.violation.ViolationsRepository
import com.fennevio.androidsdk.goid.model.iso18013.DocRequests

import kotlinx.coroutines.CoroutineScope

import org.json.JSONObject

interface ComponentProvider {
    fun configuration(): SdkConfiguration
    /**
     * Receives both the available documents and the ISO 18013 document requests, so each responder
     * is tied to the given documents and requests.
     */
    fun documentResponder(documents: Collection<Document>, docRequests: Collection<DocRequests>, context: Context): DocumentResponder
    fun taskRunner(): TaskRunner
    fun sessionStore(): SessionStore
    fun coroutineScope(): CoroutineScope
    fun callDispatcher(): CallDispatcher
    fun cacheControl(): CacheControl
    fun mutableProperty(): KMutableProperty
    fun documentSession(context: Context, documentId: String, options: SessionOptions): DocumentSession
    fun eventProcessor(context: Context, provider: ComponentProvider, listener: EventCallbackListener, result: ResultCompanion): EventProcessor
    /**
     * All five createFactory variants take a Context, DocumentSession, RequestBuilder and
     * Callback; they differ only in extras: a DataItem, a Timestamp with a listener, a listener
     * alone, or nothing.
     */
    fun createFactoryForDataItem(context: Context, requestBuilder: RequestBuilder, session: DocumentSession, dataItem: DataItem, callback: Callback): GoIDFactoryCompanion
    fun createResult(context: Context, provider: ComponentProvider, json: JSONObject, listener: EventCallbackListener, options: ResultOptions): ResultCompanion
    fun createFactoryAt(context: Context, timestamp: Timestamp, session: DocumentSession, requestBuilder: RequestBuilder, listener: EventCallbackListener, callback: Callback): GoIDFactoryCompanion
    fun createFactoryForEvents(context: Context, session: DocumentSession, requestBuilder: RequestBuilder, listener: EventCallbackListener, callback: Callback): GoIDFactoryCompanion
    fun createFactory(context: Context, session: DocumentSession, requestBuilder: RequestBuilder, callback: Callback): GoIDFactoryCompanion
    fun namedComponent(name: String, provider: ComponentProvider, context: Context): NamedComponent
    fun resultListener(context: Context, listener: EventCallbackListener, result: ResultCompanion): ResultListener
    fun createFactoryForRequest(context: Context, requestBuilder: RequestBuilder, session: DocumentSession, listener: EventCallbackListener, callback: Callback): GoIDFactoryCompanion
    fun deviceComponent(context: Context): DeviceComponent
    fun violationsRepository(context: Context): ViolationsRepository
    fun contextComponent(context: Context): ContextComponent
    fun requestBuilder(context: Context): RequestBuilder
}

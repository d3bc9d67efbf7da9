package com.fennevio.androidsdk.goid.internal

internal class RequestedNamespace(
    private val namespace: String,
    private val request: DataRequest.DocumentRequest

) {

    /**
     * Requested data elements of this namespace mapped to their flag in the request
     */
    private var includedElements: Map<String, Boolean> = request.getDataElements(namespace).map { dataId ->
        val elements = request.namespaces[this.namespace]
            ?: throw IllegalArgumentException("Namespace wasn't requested")
        dataId to (elements[dataId] ?: throw IllegalArgumentException("Data element wasn't requested"))
    }.toMap()

    private var dataCategory = namespace

    fun requestedDataElements(): List<String> = request.getDataElements(dataCategory)

    /**
     * Data category this result belongs to
     */
    fun dataCategory() = dataCategory
}

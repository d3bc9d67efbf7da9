package com.fennevio.androidsdk.goid.model.iso18013

import com.fennevio.androidsdk.goid.internal.DataRequest
import com.fennevio.androidsdk.goid.internal.NamespaceItem

/**
 * Values are read from docRequests once at construction; reassigning these properties leaves
 * docRequests unchanged.
 */
class DocRequests(internal val docRequests: DataRequest.DocumentRequest) {
    var docType: String? = docRequests.docType

    // One item per namespace requested in the document request
    var namespaceItems: List<NamespaceItem>? =
        ArrayList(docRequests.namespaces.keys).map { NamespaceItem(it, docRequests) }
}

/*
 * Holds the results of checking a document response: its type, how the device authenticated, three
 * validation flags, and the items missing or returned, grouped by key.
 */
package com.fennevio.androidsdk.goid.model.verification

class GoIDMocResponseResult {
    var deviceAuthenticatedType: String? = null
    var docType: String? = null
    /**
     * The three validation flags stay null until assigned, so null means not set rather than
     * false.
     */
    var isIssuerSignedValidated: Boolean? = null
    var isCertificateValidated: Boolean? = null
    var isDeviceSignedValidated: Boolean? = null
    /**
     * Both maps start empty and keep insertion order until they are replaced.
     */
    var missingItems: Map<String, List<String>> = LinkedHashMap()
    var returnedItems: Map<String, List<ItemInfo>> = LinkedHashMap()
}

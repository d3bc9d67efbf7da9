/*
 * Declares a callback through which a list of selected document requests is approved.
 */
package com.fennevio.androidsdk.goid.interfaces

import com.fennevio.androidsdk.goid.model.DocRequestSelected

interface UserConsentCallback {

	fun approve(docRequestWithSelection: List<DocRequestSelected>)
}

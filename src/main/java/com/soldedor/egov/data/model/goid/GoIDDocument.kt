/*
 * Serializable, mutable record of a document's identifiers, holder name and image string;
 * isDocumentSelected defaults to false and can be toggled.
 */
package com.soldedor.egov.data.model.goid

import java.io.Serializable

data class GoIDDocument(
    var objId: String?,
    var documentType: String?,
    var documentNumber: String?,
    var docHolderName: String?,
    var docImageString: String?,
    var isDocumentSelected: Boolean = false
) : Serializable

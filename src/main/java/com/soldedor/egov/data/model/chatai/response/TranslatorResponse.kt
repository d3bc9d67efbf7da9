/*
 * Top-level envelope of a translation result, with its payload under data.
 */
package com.soldedor.egov.data.model.chatai.response

data class TranslatorResponse(
    val data: TranslatorData,
)

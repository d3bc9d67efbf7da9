/*
 * Wraps the transfer listing found under the response's data object.
 */
package com.soldedor.egov.data.model

data class WalletTransferData(
    val listings: WalletTransferListing
)

/*
 * Holds one transfer history row as display strings, with its status text turned into an enum on
 * demand.
 */
package com.soldedor.egov.data.model

data class WalletTransferHistoryDetails(
    val referenceNumber: String,
    val receiver: String,
    val status: String,
    val amount: String,
    val dateTime: String
) {
    /**
     * Exact, case-sensitive match, so "sent" or any other text gives UNKNOWN.
     */
    fun getWalletTransferStatus() =
        when (status) {
            "SENT" -> WalletTransferStatus.SENT
            "RECEIVED" -> WalletTransferStatus.RECEIVED
            else -> WalletTransferStatus.UNKNOWN
        }
}

/*
 * Top-level response whose entities property converts every listed item.
 */
package com.soldedor.egov.data.model

data class WalletTransferResponse(
    val data: WalletTransferData,
) {
    /**
     * Recomputed on each read, so every access maps all items through toEntity again.
     */
    val entities: List<WalletTransfer>
        get() = data.listings.walletTransfers.map { it.toEntity() }
}

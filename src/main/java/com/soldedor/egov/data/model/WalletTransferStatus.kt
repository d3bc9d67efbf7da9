/*
 * Status values that WalletTransferHistoryDetails derives from its status text.
 */
package com.soldedor.egov.data.model

enum class WalletTransferStatus {
    /**
     * UNKNOWN covers any text other than the exact strings "SENT" and "RECEIVED".
     */
    SENT, RECEIVED, UNKNOWN
}

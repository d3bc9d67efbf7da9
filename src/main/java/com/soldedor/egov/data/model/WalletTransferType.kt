/*
 * Direction of a transfer, derived in WalletTransferItem.toEntity.
 */
package com.soldedor.egov.data.model

enum class WalletTransferType {
    /**
     * UNKNOWN stands for type strings other than send or receive, in any letter case.
     */
    SEND, RECEIVE, UNKNOWN
}

/*
 * Wallet transfer record whose raw status string is mapped to a WalletTransferStatus, which
 * together with the transfer type picks a display label.
 */
package com.soldedor.egov.data.model

data class WalletTransfer(
  val id: Long = 0L,
  val type: WalletTransferType,
  val merchant: Merchant,
  val referenceNo: String,
  val amount: String,
  val status: String,
  val createdAt: String,
  val shortDay: String,
  val shortMonth: String
) {

  /**
   * Matching is exact and case-sensitive, so "sent" or any other unlisted string yields UNKNOWN.
   */
  val walletTransferStatus: WalletTransferStatus
    get() = when (status) {
      "SENT" -> {
        WalletTransferStatus.SENT
      }
      "RECEIVED" -> {
        WalletTransferStatus.RECEIVED
      }
      else -> {
        WalletTransferStatus.UNKNOWN
      }
    }

  /**
   * The description label of the transfer, based on its status and type
   */
  val descriptionLabel: String
    get() {
      return when (walletTransferStatus) {
        // For example, status "SENT" with type RECEIVE gives "Transferred Money", and any other
        // type gives "Send Money".
        WalletTransferStatus.SENT -> if (type == WalletTransferType.RECEIVE) {
          "Transferred Money"
        } else "Send Money"

        // In the same way, "RECEIVED" with type RECEIVE gives "Requested Money", and any other
        // type gives "Received Money".
        WalletTransferStatus.RECEIVED -> if (type == WalletTransferType.RECEIVE) {
          "Requested Money"
        } else "Received Money"

        else -> "Unknown"
      }
    }
}

package la

/**
 * The type converters of the wallet_transfers table; WalletTransferDao_Impl maps its type column
 * itself, so it declares no conversion of its own.
 */
class WalletTransferTypeConverters

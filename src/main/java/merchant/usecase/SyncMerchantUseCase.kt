/*
 * Exposes its MerchantIdRepository as a public property and declares no other members.
 */
package merchant.usecase

import app.data.merchant.MerchantIdRepository

class SyncMerchantUseCase(val merchantRepository: MerchantIdRepository)

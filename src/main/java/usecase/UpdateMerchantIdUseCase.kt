package usecase

import app.data.merchant.MerchantIdRepository

/**
 * Holds the merchant ID repository; the eTravel confirm screen calls its updateMerchantId directly.
 */
class UpdateMerchantIdUseCase(val repository: MerchantIdRepository)

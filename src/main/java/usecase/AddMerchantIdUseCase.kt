package usecase

import app.data.merchant.MerchantIdRepository

/**
 * Holds the merchant ID repository; the eTravel confirm screen calls its addMerchantId directly.
 */
class AddMerchantIdUseCase(val repository: MerchantIdRepository)

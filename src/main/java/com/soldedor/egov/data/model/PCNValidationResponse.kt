package com.soldedor.egov.data.model

/**
 * Callers must handle a null data before calling toMineriaProfile.
 */
data class PCNValidationResponse(
    val data: PCNValidatedData?
)

package com.soldedor.egov.data.model

import qs.FieldAlias

/**
 * Aliased to the same municipality_code key that LGUFilterQuery.toMap sends.
 */
data class LGUForm (
    @FieldAlias("municipality_code")
    val municipalityCode : String
)

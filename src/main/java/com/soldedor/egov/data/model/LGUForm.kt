package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName as FieldAlias

/**
 * Aliased to the same municipality_code key that LGUFilterQuery.toMap sends.
 */
data class LGUForm (
    @FieldAlias("municipality_code")
    val municipalityCode : String
)

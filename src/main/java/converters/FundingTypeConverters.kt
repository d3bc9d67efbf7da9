package converters

import com.soldedor.egov.data.model.FundStatus

/**
 * Reads the fundings status column, which holds a FundStatus name (any letter case).
 */
class FundingTypeConverters {
    fun fromString(value: String?): FundStatus = FundStatus.valueOf(value.orEmpty().uppercase())
}

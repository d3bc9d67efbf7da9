/*
 * Holds the agency list that NGAResponse reads when converting to entities.
 */
package com.soldedor.egov.data.model

data class NGAsData(val agencies: List<NGAData>)

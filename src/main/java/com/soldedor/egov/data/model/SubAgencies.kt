package com.soldedor.egov.data.model

import serialization.FieldAlias

/**
 * Unlike telcos, agencies has no default, so a value must always be supplied.
 */
data class SubAgencies(
    @FieldAlias("agencies") val agencies: List<SubAgenciesItems>
)

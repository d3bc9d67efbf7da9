package com.soldedor.egov.data.database.local.dao

import com.soldedor.egov.data.database.local.entity.SubAgencyEntity

/**
 * Dao to perform the database operations related to agencies entity
 */
interface SubAgencyDao
{
	// Suspending, so callers must invoke it from a coroutine.
	suspend fun insertAll(agencies : List<SubAgencyEntity>)

	suspend fun getAgencies(agencyId: String): List<SubAgencyEntity>

	suspend fun purgeData()
}

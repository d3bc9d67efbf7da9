package com.soldedor.egov.data.database.local.dao

import com.soldedor.egov.data.database.local.entity.SubServiceEntity

/**
 * Dao to perform the database operations related to sub services entity
 */
interface SubServiceDao
{
	// Suspending, so callers must invoke it from a coroutine.
	suspend fun insertAll(subServices: List<SubServiceEntity>)

	suspend fun getSubServices(serviceId: String): List<SubServiceEntity>

	suspend fun purgeData()
}

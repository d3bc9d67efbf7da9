package com.soldedor.egov.data.database.local.dao

import com.soldedor.egov.data.database.local.entity.SelteVioEntity

/**
 * Dao to perform the database operations related to suggested services entity
 */
interface SelteVioDao
{
	suspend fun insertAll(suggestedServices: List<SelteVioEntity>)

	// Takes no argument, so no filter is applied by the caller.
	suspend fun getSuggestedServices(): List<SelteVioEntity>

	suspend fun purgeData()
}

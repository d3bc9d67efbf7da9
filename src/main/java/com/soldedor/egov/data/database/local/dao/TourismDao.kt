package com.soldedor.egov.data.database.local.dao

import com.soldedor.egov.data.model.TourismEntity

/**
 * Dao to perform the database operations related to TourismEntity
 */
interface TourismDao
{
	// Not suspending, so it blocks the calling thread; both the list and its elements may be null.
	fun insertAll(newsEntities: List<TourismEntity?>?)

	fun getTourism(): List<TourismEntity?>?

	fun purgeData()
}

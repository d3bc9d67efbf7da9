package com.soldedor.egov.data.database.local.dao

import com.soldedor.egov.data.database.local.entity.ThemeEntity

/**
 * Dao to perform the database operations related to theme entity
 */
interface ThemeDao
{
	// Takes a single ThemeEntity, not a list.
	suspend fun insertAll(theme: ThemeEntity)

	// The return type is non-null, so callers get no null result to check.
	suspend fun getTheme(): ThemeEntity

	suspend fun purgeData()
}

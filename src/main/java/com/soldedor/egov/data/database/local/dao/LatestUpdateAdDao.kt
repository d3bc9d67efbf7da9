/*
 * Suspend Room DAO for LatestUpdateAdEntity: reads all rows, upserts a list (a matching key
 * replaces the old row), and clears the table; Room runs each call on its own executor.
 */
package com.soldedor.egov.data.database.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.soldedor.egov.data.model.LatestUpdateAdEntity

@Dao
interface LatestUpdateAdDao {

    @Query("select * from LatestUpdateAdEntity")
    suspend fun getLatestUpdateAds(): List<LatestUpdateAdEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(promos: List<LatestUpdateAdEntity>)

    @Query("delete from LatestUpdateAdEntity")
    suspend fun purgeData()
}

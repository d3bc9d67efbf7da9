/*
 * Suspend access to favorite_suggested_service: insertAll overwrites rows that collide on a key,
 * getFavoriteSuggestedServices returns every row, and purgeData deletes them all.
 */
package com.soldedor.egov.data.database.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.soldedor.egov.data.database.local.entity.FavoriteSelteVioEntity

@Dao
interface FavoriteSelteVioDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(suggestedServices: List<FavoriteSelteVioEntity>)

    @Query("SELECT * FROM favorite_suggested_service")
    suspend fun getFavoriteSuggestedServices(): List<FavoriteSelteVioEntity>

    @Query("DELETE FROM favorite_suggested_service")
    suspend fun purgeData()
}

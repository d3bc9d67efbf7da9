/*
 * Suspend access to the banners table: insertAll replaces rows that collide on a key, getBanners
 * returns every row, and purgeData empties the table.
 */
package com.soldedor.egov.data.database.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.soldedor.egov.data.model.BannerEntity

@Dao
interface BannerDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(banners: List<BannerEntity>)

    @Query("SELECT * FROM banners")
    suspend fun getBanners(): List<BannerEntity>

    @Query("DELETE FROM banners")
    suspend fun purgeData()
}

/*
 * Suspend Room DAO for PromoEntity. It reads all promos or only those for one language, each with
 * its own sort order, and it upserts a list and clears the table.
 */
package com.soldedor.egov.data.database.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.soldedor.egov.data.model.PromoEntity

@Dao
interface PromoDao {

    /**
     * Highest level first; within one level, the earliest date comes first.
     */
    @Query("select * from PromoEntity ORDER BY level DESC, date ASC")
    suspend fun getPromos(): List<PromoEntity>

    /**
     * Only rows whose language equals code, sorted by highest priority, then by highest id.
     */
    @Query("select * from PromoEntity where language =:code ORDER BY priority DESC, id DESC")
    suspend fun getPromosByCode(code : String): List<PromoEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(promos: List<PromoEntity>)

    @Query("delete from PromoEntity")
    suspend fun purgeData()
}

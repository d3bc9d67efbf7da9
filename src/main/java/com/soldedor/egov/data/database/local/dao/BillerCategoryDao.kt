/*
 * Stores and reads biller categories in biller_categories; insertAll overwrites rows that collide
 * on a key and purgeData clears them all, each call blocking its thread.
 */
package com.soldedor.egov.data.database.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.soldedor.egov.data.model.BillerCategory

@Dao
interface BillerCategoryDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(categories: List<BillerCategory>)

    @Query("SELECT * FROM biller_categories")
    fun getCategories(): List<BillerCategory>

    @Query("DELETE FROM biller_categories")
    fun purgeData()
}

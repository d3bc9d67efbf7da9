/*
 * Blocking access to the barangays table: inserting a row with an existing key overwrites it, and
 * reads return all rows unfiltered.
 */
package com.soldedor.egov.data.database.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.soldedor.egov.data.model.BarangayEntity

@Dao
interface BarangayDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(barangays: List<BarangayEntity>)

    @Query("SELECT * FROM barangays")
    fun getBarangays(): List<BarangayEntity>

    @Query("DELETE FROM barangays")
    fun purgeData()
}

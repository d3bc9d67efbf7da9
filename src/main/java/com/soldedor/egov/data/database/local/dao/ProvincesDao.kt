/*
 * Room DAO for ProvinceEntity: reads all rows without a defined order, upserts a list and replaces
 * matching keys, and deletes every row.
 */
package com.soldedor.egov.data.database.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.soldedor.egov.data.model.ProvinceEntity

@Dao
interface ProvincesDao {

    @Query("select * from ProvinceEntity")
    fun getProvinces(): List<ProvinceEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(provinces: List<ProvinceEntity>)

    @Query("delete from ProvinceEntity")
    fun purgeData()


}

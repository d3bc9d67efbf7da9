/*
 * Room DAO for GoIdEntity rows. It reads all rows, one row by digitalId, or only rows whose
 * cardStatus is ACTIVATED. It also upserts a batch and clears the table.
 */
package com.soldedor.egov.data.database.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.soldedor.egov.data.database.local.entity.GoIdEntity

@Dao
interface GoIdDao {

    @Query("select * from GoIdEntity")
    fun getGoIds(): List<GoIdEntity>

    @Query("select * from GoIdEntity where digitalId = :id")
    fun getGoIdsByDigitalId(id: Long): GoIdEntity

    @Query("select * from GoIdEntity where cardStatus ='ACTIVATED'")
    fun getAllActiveGoIds(): List<GoIdEntity>

    /**
     * REPLACE deletes any row with a matching key before writing, so reinserting the same data
     * overwrites it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(entities: List<GoIdEntity>)

    @Query("delete from GoIdEntity")
    fun purgeData()

}

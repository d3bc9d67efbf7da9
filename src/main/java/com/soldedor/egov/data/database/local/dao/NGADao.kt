/*
 * Room DAO returning every NGAEntity sorted by name ascending, inserting a list that replaces rows
 * with matching keys, and emptying the table.
 */
package com.soldedor.egov.data.database.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.soldedor.egov.data.model.NGAEntity

@Dao
interface NGADao {

    @Query("select * from NGAEntity ORDER BY name ASC")
    fun getNgas(): List<NGAEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(ngaEntities: List<NGAEntity>)

    @Query("delete from NGAEntity")
    fun purgeData()

}

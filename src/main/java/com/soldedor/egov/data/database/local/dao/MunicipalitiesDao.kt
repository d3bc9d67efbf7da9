/*
 * Room DAO for MunicipalityEntity: reads every row sorted by name in ascending order, upserts a
 * list with REPLACE on key conflicts, and deletes the whole table.
 */
package com.soldedor.egov.data.database.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.soldedor.egov.data.model.MunicipalityEntity

@Dao
interface MunicipalitiesDao {

    @Query("select * from MunicipalityEntity ORDER BY name ASC")
    fun getMunicipalities(): List<MunicipalityEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(municipalities: List<MunicipalityEntity>)

    @Query("delete from MunicipalityEntity")
    fun purgeData()


}

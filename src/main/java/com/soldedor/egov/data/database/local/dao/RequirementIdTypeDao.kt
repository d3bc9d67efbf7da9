/*
 * Room DAO for RequirementIdType: reads all rows unsorted or sorted by name, upserts a list with
 * REPLACE on key conflicts, and deletes the table.
 */
package com.soldedor.egov.data.database.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.soldedor.egov.data.model.RequirementIdType

@Dao
interface RequirementIdTypeDao {

    @Query("select * from RequirementIdType")
    fun getIdTypes(): List<RequirementIdType>

    /**
     * Returns the same rows as getIdTypes, sorted by identificationTypeName.
     */
    @Query("select * from RequirementIdType order by identificationTypeName")
    fun getFilteredIdTypes(): List<RequirementIdType>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(requiredIdTypes: List<RequirementIdType>)

    @Query("delete from RequirementIdType")
    fun purgeData()

}

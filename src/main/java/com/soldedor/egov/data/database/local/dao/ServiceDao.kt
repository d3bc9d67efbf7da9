/*
 * Room DAO for AppService: reads all services or one whose postedByUsers matches a LIKE pattern,
 * upserts a list with REPLACE, and clears the table.
 */
package com.soldedor.egov.data.database.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.soldedor.egov.data.model.AppService

@Dao
interface ServiceDao {

    @Query("select * from AppService")
    suspend fun getAllServices(): List<AppService>

    /**
     * name is used as a LIKE pattern, so % and _ act as wildcards. A null name matches nothing and
     * gives null, and with several matches Room returns the first row.
     */
    @Query("select * from AppService where postedByUsers like :name")
    suspend fun getSpecificServicesByName(name: String?): AppService?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(services: List<AppService>)

    @Query("delete from AppService")
    fun purgeData()


}

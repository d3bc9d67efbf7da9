/*
 * Declares inserts, full deletes and full reads of the ai_services table; the plain @Insert fails
 * the call when a row conflicts with an existing one.
 */
package com.soldedor.egov.data.database.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.soldedor.egov.data.database.local.entity.AiServicesEntity

@Dao
interface AiServiceDao {
    @Insert
    fun insert(aiServicesEntity: List<AiServicesEntity>)

    @Query("DELETE FROM ai_services")
    fun purgeData()

    @Query("SELECT * FROM ai_services")
    fun getAiServices(): List<AiServicesEntity>
}

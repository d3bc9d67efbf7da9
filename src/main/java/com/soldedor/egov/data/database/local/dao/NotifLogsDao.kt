/*
 * Room DAO for NotifLogsEntity: returns rows ordered by date, descending, upserts a list and
 * replaces matching keys, and deletes all rows.
 */
package com.soldedor.egov.data.database.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.soldedor.egov.data.database.local.entity.NotifLogsEntity

@Dao
interface NotifLogsDao {

    @Query("select * from NotifLogsEntity order by date DESC")
    fun getNotifLogs(): List<NotifLogsEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(notifEntities: List<NotifLogsEntity>)

    @Query("delete from NotifLogsEntity")
    fun purgeData()

}

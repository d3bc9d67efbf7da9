/*
 * Room DAO for NotifDocsEntity: returns rows ordered by date, descending, inserts a list with
 * REPLACE on key conflicts, and empties the table.
 */
package com.soldedor.egov.data.database.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.soldedor.egov.data.database.local.entity.NotifDocsEntity

@Dao
interface NotifDocsDao {

    @Query("select * from NotifDocsEntity order by date DESC")
    fun getNotifLogs(): List<NotifDocsEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(notifEntities: List<NotifDocsEntity>)

    @Query("delete from NotifDocsEntity")
    fun purgeData()

}

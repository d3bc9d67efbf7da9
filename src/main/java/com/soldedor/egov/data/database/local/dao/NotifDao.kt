/*
 * Room DAO that lists NotifEntity rows by date in descending order, upserts a batch (matching keys
 * are replaced), and clears the table.
 */
package com.soldedor.egov.data.database.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.soldedor.egov.data.database.local.entity.NotifEntity

@Dao
interface NotifDao {

    @Query("select * from NotifEntity order by date DESC")
    fun getNotification(): List<NotifEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(notifEntities: List<NotifEntity>)

    @Query("delete from NotifEntity")
    fun purgeData()

}

/*
 * Room DAO for NotifBannerEntity: reads rows sorted by date, descending, upserts a list and
 * replaces rows with a matching key, and deletes every row.
 */
package com.soldedor.egov.data.database.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.soldedor.egov.data.database.local.entity.NotifBannerEntity

@Dao
interface NotifBannerDao {

    @Query("select * from NotifBannerEntity order by date DESC")
    fun getNotifBanner(): List<NotifBannerEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(notifEntities: List<NotifBannerEntity>)

    @Query("delete from NotifBannerEntity")
    fun purgeData()

}

package com.soldedor.egov.data.database.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.soldedor.egov.data.model.Profile

@Dao
interface ProfileDao {

    /**
     * Returns only the row with the highest id, even if several profile rows exist; null when
     * the table is empty.
     */
    @Query("select * from Profile order by id DESC LIMIT 1")
    fun getProfile(): Profile?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(profile: Profile)

    @Query("delete from Profile")
    fun purgeData()

    /**
     * Changes one row at most: the row with the highest id, the same row getProfile returns.
     */
    @Query("update Profile set accountLevel = :level where id = (select id from Profile order by id DESC limit 1)")
    fun updateAccountLevel(level: Int)

}

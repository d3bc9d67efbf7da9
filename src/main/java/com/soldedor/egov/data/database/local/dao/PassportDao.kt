package com.soldedor.egov.data.database.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.soldedor.egov.data.database.local.entity.PassportEntity

@Dao
interface PassportDao {

    /**
     * Returns only the row with the highest id, even if several passport rows exist; null when
     * the table is empty.
     */
    @Query("select * from PassportEntity order by id DESC LIMIT 1")
    fun getPassport(): PassportEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(passportEntity: PassportEntity)

    @Query("delete from PassportEntity")
    fun purgeData()
}

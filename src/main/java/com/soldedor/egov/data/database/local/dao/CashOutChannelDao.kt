/*
 * Contract for the cash_out_channels table, implemented by CashOutChannelDao_Impl as a
 * transactional insert-or-replace, a full delete and a full read.
 */
package com.soldedor.egov.data.database.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.soldedor.egov.data.model.CashOutChannelEntity

@Dao
interface CashOutChannelDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(cashOutChannels: List<CashOutChannelEntity>)

    @Query("SELECT * FROM cash_out_channels")
    suspend fun getCashOutChannels(): List<CashOutChannelEntity>

    @Query("DELETE FROM cash_out_channels")
    suspend fun purgeData()
}

/*
 * Funding rows exposed for paged display, alongside a suspend bulk insert and a full delete.
 */
package com.soldedor.egov.data.database.local.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.soldedor.egov.data.model.Funding

@Dao
interface FundingDao {
    /**
     * Room invalidates this PagingSource whenever the funding table changes, so a purge or insert
     * makes the pager reload.
     */
    @Query("SELECT * FROM funding")
    fun getFundings(): PagingSource<Int, Funding>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(fundings: List<Funding>)

    @Query("DELETE FROM funding")
    suspend fun purgeData()
}

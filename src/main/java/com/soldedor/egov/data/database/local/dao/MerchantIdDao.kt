/*
 * Suspend Room DAO for MerchantIdEntity rows: reads them all, upserts a list and replaces rows
 * whose key already exists, and deletes the whole table.
 */
package com.soldedor.egov.data.database.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.soldedor.egov.data.database.local.entity.MerchantIdEntity

@Dao
interface MerchantIdDao {

    @Query("select * from MerchantIdEntity")
    suspend fun getMerchantIds(): List<MerchantIdEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(merchantIds: List<MerchantIdEntity>)

    @Query("delete from MerchantIdEntity")
    suspend fun purgeData()

}

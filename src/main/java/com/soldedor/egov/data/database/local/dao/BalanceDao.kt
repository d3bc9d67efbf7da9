/*
 * Keeps a balance row: saveBalance inserts or updates by primary key, and getBalance returns one
 * row or null when the table is empty.
 */
package com.soldedor.egov.data.database.local.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import com.soldedor.egov.data.model.Balance

@Dao
interface BalanceDao {
    @Upsert
    fun saveBalance(currentBalance: Balance)

    @Query("DELETE FROM balance")
    fun purgeData()

    @Query("SELECT * FROM balance LIMIT 1")
    fun getBalance(): Balance?
}

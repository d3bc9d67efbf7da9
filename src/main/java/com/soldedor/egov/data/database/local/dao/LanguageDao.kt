/*
 * Room DAO for LanguageEntity: reads all rows or one by its code, upserts a list with REPLACE on
 * key conflicts, and clears the table.
 */
package com.soldedor.egov.data.database.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.soldedor.egov.data.database.local.entity.LanguageEntity

@Dao
interface LanguageDao {
    @Query("select * from LanguageEntity")
    fun getLanguages(): List<LanguageEntity>

    /**
     * The key must equal a stored code exactly; no pattern matching is done.
     */
    @Query("select * from LanguageEntity where code = :key")
    fun getLanguage(key: String): LanguageEntity

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(languages: List<LanguageEntity>)

    @Query("delete from LanguageEntity")
    fun purgeData()

}

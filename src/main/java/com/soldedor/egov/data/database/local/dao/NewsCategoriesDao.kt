/*
 * Room DAO for NewsCategoriesEntity: reads all rows without a defined order, upserts a list and
 * replaces rows with a matching key, and deletes the table's contents.
 */
package com.soldedor.egov.data.database.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.soldedor.egov.data.model.NewsCategoriesEntity

@Dao
interface NewsCategoriesDao {

    @Query("select * from NewsCategoriesEntity")
    fun getNewsCategories(): List<NewsCategoriesEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(newsCategoriesEntities: List<NewsCategoriesEntity>)

    @Query("delete from NewsCategoriesEntity")
    fun purgeData()
}

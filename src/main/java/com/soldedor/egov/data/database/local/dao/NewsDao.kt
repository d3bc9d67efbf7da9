/*
 * Room DAO for NewsEntity. It reads all news, or only featured items in featureIndex order,
 * optionally limited to one category. It also upserts a list and clears the table.
 */
package com.soldedor.egov.data.database.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.soldedor.egov.data.model.NewsEntity

@Dao
interface NewsDao {

    @Query("select * from NewsEntity")
    fun getNews(): List<NewsEntity>

    /**
     * isFeatured = 1 matches rows stored with a true flag, since SQLite keeps booleans as 0 and 1.
     */
    @Query("select * from NewsEntity where isFeatured = 1 order by featureIndex ")
    fun getFeaturedNews(): List<NewsEntity>

    /**
     * Adds to the featured query a filter requiring category to equal id.
     */
    @Query("select * from NewsEntity where category=:id and isFeatured = 1 order by featureIndex ")
    fun getFeaturedNewsByCategory(id : Int): List<NewsEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(newsEntities: List<NewsEntity>)

    @Query("delete from NewsEntity")
    fun purgeData()
}

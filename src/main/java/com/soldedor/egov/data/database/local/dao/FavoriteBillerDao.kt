/*
 * Blocking contract for the favorite_biller table, implemented by FavoriteBillerDao_Impl.
 */
package com.soldedor.egov.data.database.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.soldedor.egov.data.model.FavoriteBillerEntity

@Dao
interface FavoriteBillerDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(favoriteBiller: List<FavoriteBillerEntity>)

    @Query("SELECT * FROM favorite_biller")
    fun getFavoriteBillers(): List<FavoriteBillerEntity>

    @Query("DELETE FROM favorite_biller")
    fun purgeData()

    /**
     * EXISTS returns a single row holding 1 or 0, which maps to true when a favorite with this id
     * is stored.
     */
    @Query("SELECT EXISTS (SELECT 1 FROM favorite_biller WHERE id = :id)")
    fun checkFavoriteBiller(id: Int): Boolean
}

/*
 * Room DAO that reads every LGUEntity row in unspecified order, upserts a list (rows with a
 * matching key are replaced), and deletes the whole table.
 */
package com.soldedor.egov.data.database.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.soldedor.egov.data.model.LGUEntity

@Dao
interface LGUDao {
    @Query("select * from LGUEntity")
    fun getLGUs(): List<LGUEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(lguEntities: List<LGUEntity>)

    @Query("delete from LGUEntity")
    fun purgeData()
}

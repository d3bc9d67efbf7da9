/*
 * Room DAO for Panel rows: reads them in ascending sequence order, upserts a list with REPLACE,
 * and clears the table.
 */
package com.soldedor.egov.data.database.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.soldedor.egov.data.model.Panel

@Dao
interface PanelDao {
    @Query("select * from Panel order by sequence ASC")
    fun getPanels(): List<Panel>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(panels: List<Panel>)

    @Query("delete from Panel")
    fun purgeData()

}

/*
 * Blocking access to the contacts table, whose inserts replace rows that collide on a key.
 */
package com.soldedor.egov.data.database.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.soldedor.egov.data.database.local.entity.ContactEntity

@Dao
interface ContactDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(contacts: List<ContactEntity>)

    @Query("SELECT * FROM contacts")
    fun getContacts(): List<ContactEntity>

    @Query("DELETE FROM contacts")
    fun purgeData()

    /**
     * LIMIT 1 with no ORDER BY returns the updatedAt of whichever row SQLite reads first, or null
     * when the table is empty.
     */
    @Query("SELECT updatedAt FROM contacts LIMIT 1")
    fun getTimeAvailability(): String?
}

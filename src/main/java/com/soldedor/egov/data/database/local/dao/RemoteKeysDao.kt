/*
 * Suspend Room DAO for the remote_keys table. Keys are stored per monaPostId and per label, so
 * several mediators can share the table, and purgeData removes only one label's keys.
 */
package com.soldedor.egov.data.database.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.soldedor.egov.data.model.RemoteKey

@Dao
interface RemoteKeysDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(remoteKey: List<RemoteKey>)

    /**
     * Returns null when that id has no key under that label.
     */
    @Query("SELECT * FROM remote_keys WHERE monaPostId = :id AND label = :mediatorName")
    suspend fun getRemoteKey(id: Long, mediatorName: String): RemoteKey?

    @Query("DELETE FROM remote_keys where label = :mediatorName")
    suspend fun purgeData(mediatorName: String)
}

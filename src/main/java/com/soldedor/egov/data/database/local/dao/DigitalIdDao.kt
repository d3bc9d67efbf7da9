/*
 * Serves three tables from one DAO: digital_id rows, looked up by type or listed in full; a single
 * mineria_id row; and the scan_qr_history list. Each table has its own insert and full purge, and
 * both ID tables carry an isPrivate flag that is updated in place.
 */
package com.soldedor.egov.data.database.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.soldedor.egov.data.database.local.entity.DigitalIdEntity
import com.soldedor.egov.data.database.local.entity.MineriaIdEntity
import com.soldedor.egov.data.database.local.entity.ScanQRHistoryEntity

@Dao
interface DigitalIdDao {
    @Query("SELECT * FROM digital_id WHERE type = :type")
    fun getDigitalIdByType(type: String): DigitalIdEntity?

    @Query("SELECT * FROM digital_id")
    fun getDigitalIds(): List<DigitalIdEntity>

    @Insert
    fun insertDigitalIds(digitalIdEntity: List<DigitalIdEntity>)

    @Query("DELETE FROM digital_id")
    fun purgeDigitalIdsData()

    @Insert
    fun insertMineriaId(mineriaIdEntity: MineriaIdEntity)

    @Query("DELETE FROM mineria_id")
    fun purgeMineriaIdData()

    @Query("SELECT * FROM mineria_id LIMIT 1")
    fun getMineriaId(): MineriaIdEntity?

    @Insert
    fun insertScanQRHistories(scanQRHistories: List<ScanQRHistoryEntity>)

    @Query("DELETE FROM scan_qr_history")
    fun purgeScanQRHistoriesData()

    @Query("SELECT * FROM scan_qr_history")
    fun getScanQRHistories(): List<ScanQRHistoryEntity>

    /**
     * Only the row with the matching id changes, and an id with no row updates nothing; isPrivate
     * is passed as an Int.
     */
    @Query("UPDATE digital_id SET isPrivate = :isPrivate WHERE id = :id")
    fun updateDigitalIdPrivatize(
        id: Int,
        isPrivate: Int,
    )

    /**
     * No WHERE clause: every mineria_id row gets the flag.
     */
    @Query("UPDATE mineria_id SET isPrivate = :isPrivate")
    fun updateMineriaIdPrivatize(isPrivate: Int)
}

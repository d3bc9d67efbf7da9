/*
 * Checks the digital-ID mapping and display rules and the offline view model, all under
 * Robolectric. The first test sends a listing through toEntity and back through
 * toDigitalIdListings. The second builds one DigitalIdEntity and copies it with a different type
 * or field for each assertion. The third builds the offline view model over two in-memory
 * repositories, Store and NoGoIds, and drains the main looper after each call. Because Store's
 * result can be replaced, one view model can be taken from a successful load to a failed one.
 */
package com.soldedor.egov.ui.digitalid

import android.os.Looper
import com.soldedor.egov.data.database.local.entity.DigitalIdEntity
import com.soldedor.egov.data.database.local.entity.ScanQRHistoryEntity
import com.soldedor.egov.data.model.MineriaIdForm
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.data.model.digitalid.response.DigitalIdData
import com.soldedor.egov.data.model.digitalid.response.DigitalIdListings
import com.soldedor.egov.data.model.digitalid.response.DlCode
import com.soldedor.egov.ui.digitalid.offline.DigitalIdOfflineViewModel
import db.GoIdRepository
import digitalid.GetDigitalIdUseCase
import egov.app.R
import goid.GetGoIdDigitalIdUseCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import repository.DigitalIdRepository

// The rules the cards and the offline wallet rest on: how a server listing becomes a stored ID and
// back, which QR and mark each kind of ID shows, and how the offline list is loaded and reordered.
@RunWith(RobolectricTestRunner::class)
class DigitalIdRulesTest {

    @Test
    fun aListingKeepsItsDetailsThroughTheLocalStore() {
        val listing = DigitalIdListings(
            id = 3, type = "LTO", reference = "N01", civilStatus = "SINGLE", faceUrl = "face",
            qrNationalId = "QR", assistantSecretarySignature = "sig",
            dlCodes = listOf(DlCode(code = "A", categories = listOf("L1")))
        )
        // The entity stores civil status as maritalStatus, so these assertions check the rename in
        // both directions.
        val entity = listing.toEntity()
        assertEquals("SINGLE", entity.maritalStatus)
        val back = entity.toDigitalIdListings()
        assertEquals("SINGLE", back.civilStatus)
        assertEquals("face", back.faceUrl)
        assertEquals("QR", back.qrNationalId)
        assertEquals("sig", back.assistantSecretarySignature)
        // single() fails if the trip through the entity drops or duplicates a licence code, not
        // only if the categories differ.
        assertEquals(listOf("L1"), back.dlCodes?.single()?.categories)
    }

    @Test
    fun eachKindOfIdShowsItsOwnQrAndMarkAndFallsBackToItsReference() {
        // prcQrValue is null here, so the PRC case below has to fall back to the reference.
        val id = DigitalIdEntity(reference = "REF", birQrValue = "BIR", prcQrValue = null)
        // qrDetails pairs the QR text with a drawable id; for TIN_ID the text is birQrValue rather
        // than the reference.
        assertEquals("BIR" to R.drawable.ic_qr_bir_new, id.copy(type = "TIN_ID").qrDetails)
        assertEquals("REF" to R.drawable.ic_qr_prc, id.copy(type = "PRC").qrDetails)
        assertEquals("REF" to R.drawable.ic_qr_mineria, id.copy(type = "UNKNOWN").qrDetails)
        // Only the year of the expiry date is shown: "2030-01-02" gives "Expires in 2030".
        assertEquals("Expires in 2030", id.copy(type = "OWWA", expiryDate = "2030-01-02").expiration)
        assertEquals("No Expiration", id.copy(type = "MINERIA").expiration)
        // An 11-digit reference is split 2, 8 and 1: "12345678901" becomes "12-34567890-1".
        assertEquals("12-34567890-1", id.copy(reference = "12345678901").formatEHealthId)
        // A reference too short to split gives no number rather than a crash.
        assertEquals("", id.copy(reference = "1").formatEHealthId)
    }

    /**
     * Only getDigitalIds answers from the result that can be replaced; the other calls return
     * fixed, empty successes.
     */
    private class Store(var result: Result<DigitalIdData>) : DigitalIdRepository {
        override suspend fun getDigitalIds(forceRefresh: Boolean) = result
        override suspend fun getScanQRHistories(forceRefresh: Boolean): Result<List<ScanQRHistoryEntity>> = Result.Success(emptyList())
        override suspend fun requestDigitalId(form: MineriaIdForm): Result<String> = Result.Success("")
        override suspend fun getCachedDigitalId(): Result<DigitalIdData?> = Result.Success(null)
    }

    /**
     * Every call returns an error, so any ID in the wallet must have come from Store.
     */
    private class NoGoIds : GoIdRepository {
        override suspend fun fetchRemoteValue(value: String): Result<String> = Result.Error()
        override suspend fun fetchRemoteStatus(): Result<String> = Result.Error()
        override suspend fun fetchRemoteRecord(): Result<String> = Result.Error()
        override suspend fun getProvisions() = Result.Error()
        override fun getDigitalIds(): Result<List<DigitalIdEntity>> = Result.Error()
        override fun deleteDigitalIds(): Result<String> = Result.Error()
    }

    @Test
    fun theOfflineWalletListsEachIdOnceAndMovesTheChosenOneFirst() {
        // ID 1 is listed twice; the expected list 1, 2, 3 shows the repeat is dropped and
        // first-seen order is kept.
        val store = Store(Result.Success(DigitalIdData(listings = listOf(
            DigitalIdListings(id = 1, type = "MINERIA"),
            DigitalIdListings(id = 2, type = "PRC"),
            DigitalIdListings(id = 1, type = "MINERIA"),
            DigitalIdListings(id = 3, type = "OWWA")
        ))))
        val viewModel = DigitalIdOfflineViewModel(GetDigitalIdUseCase(store), GetGoIdDigitalIdUseCase(NoGoIds()))
        viewModel.onGetDigitalIds(false)
        // The view model's work is posted to the main looper; idling the looper runs it before
        // uiState is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(1L, 2L, 3L), viewModel.uiState.value.digitalIds.map { it.id })
        assertEquals(1L, viewModel.uiState.value.selectableDigitalId?.id)

        // Picks the third entry, ID 3, which moves to the front while the rest keep their order:
        // 3, 1, 2.
        viewModel.onSelectDigitalId(viewModel.uiState.value.digitalIds[2])
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(3L, 1L, 2L), viewModel.uiState.value.selectableDigitalIds.map { it.id })

        // A failed load empties the wallet rather than keeping a stale list.
        store.result = Result.Error()
        // A forced refresh, with the store now set to fail.
        viewModel.onGetDigitalIds(true)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<DigitalIdEntity>(), viewModel.uiState.value.digitalIds)
        assertNull(viewModel.uiState.value.selectableDigitalId)
    }
}

/*
 * Runs the notification log and theme DAOs, the passport and profile local sources and the KYC
 * local source against the database from AppDatabase.getInstance under Robolectric. The tests
 * write rows, read them back and purge them. They check ordering, replacement on a duplicate id,
 * that the last theme is kept, errors on empty tables, and lookups filtered by their parent codes.
 */
package com.soldedor.egov.data.database

import androidx.test.core.app.ApplicationProvider
import com.soldedor.egov.data.database.local.entity.NotifLogsEntity
import com.soldedor.egov.data.database.local.entity.ThemeEntity
import com.soldedor.egov.data.model.Barangay
import com.soldedor.egov.data.model.Municipality
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.data.repository.kyc.source.KycLocalDataSource
import com.soldedor.egov.data.repository.passport.source.PassportLocalDataSource
import com.soldedor.egov.data.repository.selfie.source.ProfilePhotoLocalDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
// A plain Application: these jobs need none of the app-wide setup, and the data list builds
// and runs without the start part's classes.
@Config(application = android.app.Application::class)
class AppDatabaseTest {

    /**
     * Every test goes through this one handle, opened with the application context.
     */
    private val db = AppDatabase.getInstance(ApplicationProvider.getApplicationContext())

    @Test
    fun storedEntitiesAreReadBackNewestFirstAndPurged() = runBlocking {
        // The log DAO's calls are made on Dispatchers.IO rather than on the test thread.
        withContext(Dispatchers.IO) {
            val dao = db.notifLogsDao()
            dao.insertAll(
                listOf(
                    NotifLogsEntity(1, "Older", "first", "INFO", 1, "2024-01-01 08:00:00", null),
                    NotifLogsEntity(2, "Newer", "second", "INFO", 0, "2024-02-01 08:00:00", "https://icon")
                )
            )
            // REPLACE keeps one row per id
            dao.insertAll(listOf(NotifLogsEntity(1, "Older", "first again", "INFO", 0, "2024-01-01 08:00:00", null)))

            val logs = dao.getNotifLogs()
            // Newest first: id 2, dated February, precedes id 1, dated January; id 1 holds the
            // message of its replacing insert.
            assertEquals(listOf(2L, 1L), logs.map { it.id })
            assertEquals("first again", logs[1].message)
            assertEquals("https://icon", logs[0].redirectIconUrl)
            // A null icon URL is stored and read back as null.
            assertNull(logs[1].redirectIconUrl)

            dao.purgeData()
            assertTrue(dao.getNotifLogs().isEmpty())
        }
    }

    @Test
    fun suspendingDaoKeepsLastTheme() = runBlocking {
        val dao = db.themeDao()
        assertNull(dao.getTheme())
        dao.insertAll(ThemeEntity(1, "Blue", "splash.png", "login.png", "home.png", 1))
        dao.insertAll(ThemeEntity(2, "Green", null, null, null, 0))
        // After inserting ids 1 then 2, getTheme returns the second row, Green.
        assertEquals("Green", dao.getTheme().name)
        dao.purgeData()
        // Purging empties the table, so getTheme goes back to null.
        assertNull(dao.getTheme())
    }

    @Test
    fun emptyPassportAndProfileTablesGiveNoStoredCopy() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // With no stored rows both sources answer Result.Error, not an empty success.
        assertTrue(PassportLocalDataSource(context, db.passportDao()).getPassportDetails() is Result.Error)
        assertTrue(ProfilePhotoLocalDataSource(context, db.profileDao()).getProfile() is Result.Error)
    }

    @Test
    fun storedAddressLookupsAreReadForTheirProvinceAndMunicipality() = runBlocking {
        val source = KycLocalDataSource(ApplicationProvider.getApplicationContext(), db.requirementIdTypeDao(),
            db.countriesDao(), db.provincesDao(), db.municipalitiesDao(), db.barangayDao())
        source.saveMunicipalities(listOf(Municipality("012805", "01", "0128", "Batac"), Municipality("133901", "13", "1339", "Manila")))
        source.saveBarangays(listOf(Barangay("01280501", "01", "0128", "012805", "Aglipay"),
            Barangay("13390101", "13", "1339", "133901", "Ermita")))
        // Only Manila's barangay matches province 1339 and municipality 133901, so Batac's Aglipay
        // is left out.
        assertEquals(listOf("Ermita"), (source.getBarangays("1339", "133901") as Result.Success).data.map { it.name })
        // Municipalities are filtered by province code: 1339 gives Manila, not Batac.
        assertEquals(listOf("Manila"), (source.getMunicipalities("1339") as Result.Success).data.map { it.name })
    }
}

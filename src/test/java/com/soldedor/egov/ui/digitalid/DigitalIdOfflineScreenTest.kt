package com.soldedor.egov.ui.digitalid

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.soldedor.egov.data.database.local.entity.DigitalIdEntity
import com.soldedor.egov.ui.digitalid.offline.DigitalIdOfflineContent
import com.soldedor.egov.ui.digitalid.offline.DigitalIdOfflineUiState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// Job 3: the offline wallet shows the stored national ID, its front and, after a tap, its back,
// and hands the QR of the side shown to the QR dialog with the national ID's mark. (Its own
// sandbox: see DigitalIdEnlargeTest.)
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.soldedor.egov.ui.digitalid.offline"])
class DigitalIdOfflineScreenTest {

    @Test
    fun theStoredNationalIdShowsItsFrontThenItsBackAndItsQr() {
        val nationalId = DigitalIdEntity(
            id = 1, type = "MINERIA", label = "PhilSys National ID", reference = "1234567890123456",
            firstName = "JUAN", lastName = "DELA CRUZ", birthDate = "1990-03-07", qrNationalId = "NATIONAL-QR"
        )
        val state = DigitalIdOfflineUiState(
            digitalIds = listOf(nationalId),
            selectableDigitalIds = listOf(nationalId),
            selectableDigitalId = nationalId
        )
        var shownQr: Pair<String?, Int>? = null
        ComposeScreen.pauseFrames()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val screen = ComposeScreen { activity.window.decorView }
        activity.setContent {
            DigitalIdOfflineContent(state, {}, {}, { value, mark -> shownQr = value to mark }, {})
        }
        screen.settle()

        assertTrue(screen.texts().toString(), screen.hasText("Mobile ID Wallet"))
        assertTrue(screen.hasText("PhilSys National ID"))
        assertTrue(screen.texts().toString(), screen.hasText("March 07, 1990"))

        screen.click("Show Back ID")
        assertTrue(screen.texts().toString(), screen.hasText("Show Front ID"))
        assertFalse(screen.hasText("March 07, 1990"))

        screen.click("Enlarge QR")
        assertEquals("NATIONAL-QR" to 2131231374, shownQr)
    }
}

/*
 * Draws DigitalIdOnlineContent directly in a ComponentActivity from a fixed
 * DigitalIdOnlineUiState, with no view model, server or navigation. Every callback is a lambda.
 * The callbacks under test write their arguments into a Taps record, and the assertions read that
 * record back. show builds a fresh activity on each call, so every ID type in the first test is
 * drawn on its own screen with its own Taps. Profiles are parsed from JSON with the app's Gson
 * instance.
 */
package com.soldedor.egov.ui.digitalid

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.soldedor.egov.data.database.local.entity.DigitalIdEntity
import com.soldedor.egov.data.model.Profile
import com.soldedor.egov.ui.OpenScreens
import com.soldedor.egov.ui.digitalid.online.DigitalIdOnlineContent
import com.soldedor.egov.ui.digitalid.online.DigitalIdOnlineUiState
import egov.app.R
import json.JsonHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The online IDs screen lists the holder's IDs and draws each kind of card; its buttons
// enlarge the chosen ID and show its QR code or barcode; a foreign holder gets the foreigner card.
@RunWith(RobolectricTestRunner::class)
class DigitalIdOnlineCardsTest {
    @get:Rule(order = 1)
    val screens = OpenScreens()

    /**
     * A Filipino holder with an empty PCN and QR value. Foreign holders get a different card, as
     * the foreigner test shows.
     */
    private val filipino: Profile =
        JsonHelper.gson.fromJson("""{"nationality":"Filipino","mobileNumber":"09171234567","firstName":"JUAN","lastName":"DELA CRUZ","accountLevel":"1","profileStatus":"VERIFIED","suffix":"","PCN":"","qrValue":""}""", Profile::class.java)

    /**
     * The id comes from the type's hash, and the label is the type itself. The reference is
     * sixteen digits, so reference-based values are easy to tell apart from the barcode
     * "N01-23-456789".
     */
    private fun id(type: String) = DigitalIdEntity(
        id = type.hashCode().toLong(), type = type, label = type, reference = "1234567890123456",
        firstName = "JUAN", lastName = "DELA CRUZ", middleName = "SANTOS", birthDate = "1990-03-07",
        registrationDate = "2020-01-02", expiryDate = "2030-01-02", gender = "male",
        barcode = "N01-23-456789", birQrValue = "BIR-QR",
        dlCodes = """[{"code":"A","categories":["L1","L2"],"classification":"PROFESSIONAL"}]""",
        dlCodesDescriptions = """[{"code":"A","description":"MOTORCYCLE"}]"""
    )

    private class Taps {
        var enlarged: DigitalIdEntity? = null
        // The four arguments of onShowQr in order: value, icon, enabled, cancelable.
        var qr: List<Any?>? = null
        var barcode: String? = null
    }

    private fun show(selected: DigitalIdEntity, taps: Taps, holder: Profile = filipino): ComposeScreen {
        val activity = screens.build(ComponentActivity::class.java).setup().get()
        // The same entity is the only ID, the only selectable ID and the selected one, so the card
        // drawn is the one being tested.
        val state = DigitalIdOnlineUiState(
            profile = holder,
            digitalIds = listOf(selected),
            selectableDigitalIds = listOf(selected),
            selectableDigitalId = selected
        )
        val screen = ComposeScreen { activity.window.decorView }
        activity.setContent {
            DigitalIdOnlineContent(
                uiState = state,
                onRefresh = {}, onShowPcnHistoryDialog = {}, onNavigateToEditPhoto = {},
                onNavigateToEditAddress = {}, onNavigateToDigitalSignature = {},
                onEnlargeId = { taps.enlarged = it },
                onShowQr = { value, icon, enabled, cancelable -> taps.qr = listOf(value, icon, enabled, cancelable) },
                onSelectDigitalId = {}, onTutorialDone = {}, onNavigateToHelp = {},
                onShowBarcode = { taps.barcode = it },
                onRearrangeDigitalIds = {}, onCallSupport = {}
            )
        }
        return screen.also { it.settle() }
    }

    @Test
    fun eachKindOfIdGetsItsOwnCardAndItsEnlargeButtons() {
        // Each type is paired with a caption that only its card shows. Captions are matched by
        // contains, since they can be part of a longer text.
        val cards = mapOf(
            "MINERIA" to "APELYIDO/LAST NAME",
            "LTO" to "Signature of Licensee",
            "PRC" to "Valid Until",
            "SENIOR_CITIZEN" to "Given Name",
            "OWWA" to "PANGALAN/GIVEN NAMES",
            "TIN_ID" to "TAXPAYER IDENTIFICATION NUMBER",
            "PHILHEALTH_ID" to "DATE OF BIRTH"
        )
        for ((type, caption) in cards) {
            val taps = Taps()
            val screen = show(id(type), taps)
            assertTrue("$type card: ${screen.texts()}", screen.texts().any { it.contains(caption) })

            screen.click("Enlarge ID")
            assertEquals(type, taps.enlarged?.type)

            // For LTO the barcode callback receives the reference "1234567890123456", not the
            // entity's barcode field.
            if (type == "LTO") {
                screen.click("Enlarge Barcode")
                assertEquals("1234567890123456", taps.barcode)
            } else {
                screen.click("Enlarge QR")
                // The expected QR value and icon come from the entity's own qrDetails pair. The
                // type is used as the failure message.
                assertEquals(type, id(type).qrDetails.first, taps.qr?.get(0))
                assertEquals(type, id(type).qrDetails.second, taps.qr?.get(1))
            }
        }
    }

    @Test
    fun theHeaderShowsTheHoldersPcn() {
        // A copied profile with a PCN and a signature. The header shows the PCN as given.
        val screen = show(id("OWWA"), Taps(), filipino.copy(PCN = "1111-2222-3333-4444", signature = "SIGNATURE"))
        assertTrue(screen.texts().toString(), screen.hasText("1111-2222-3333-4444"))
    }

    @Test
    fun aPrcIdWithABlankRegistrationDateStillShowsItsCard() {
        val screen = show(id("PRC").copy(registrationDate = ""), Taps())
        // The expiry "2030-01-02" is still shown as "01/02/2030" when the registration date is
        // blank.
        assertTrue(screen.texts().toString(), screen.texts().any { it.contains("01/02/2030") })
    }

    @Test
    fun aForeignHolderGetsTheForeignerCardWithItsDetailsMaskedUntilShown() {
        val foreigner: Profile = JsonHelper.gson.fromJson(
            """{"nationality":"Japanese","mobileNumber":"09171234567","firstName":"KENJI","lastName":"SATO","accountLevel":"1","profileStatus":"VERIFIED","suffix":"","PCN":"","qrValue":"FOREIGN-QR","passportNumber":"P1234567A","birthDate":"1990-03-07"}""",
            Profile::class.java
        )
        val activity = screens.build(ComponentActivity::class.java).setup().get()
        val screen = ComposeScreen { activity.window.decorView }
        activity.setContent {
            DigitalIdOnlineContent(
                uiState = DigitalIdOnlineUiState(profile = foreigner),
                onRefresh = {}, onShowPcnHistoryDialog = {}, onNavigateToEditPhoto = {},
                onNavigateToEditAddress = {}, onNavigateToDigitalSignature = {}, onEnlargeId = {},
                onShowQr = { _, _, _, _ -> },
                onSelectDigitalId = {}, onTutorialDone = {}, onNavigateToHelp = {}, onShowBarcode = {},
                onRearrangeDigitalIds = {}, onCallSupport = {}
            )
        }
        screen.settle()

        assertTrue(screen.texts().toString(), screen.hasText("Foreigner QR ID"))
        // The passport "P1234567A" has nine characters. The first four are kept and the other five
        // are starred, giving "P123*****", until Show is tapped.
        assertTrue(screen.texts().toString(), screen.hasText("P123*****"))
        screen.click("Show")
        assertTrue(screen.texts().toString(), screen.hasText("P1234567A"))
    }

    @Test
    fun theQrOfATinIdIsItsBirValueWithTheBirMark() {
        val taps = Taps()
        show(id("TIN_ID"), taps).click("Enlarge QR")
        // For a TIN ID the QR value is the BIR value with the BIR icon, and both enabled and
        // cancelable are false.
        assertEquals(listOf("BIR-QR", R.drawable.ic_qr_bir_new, false, false), taps.qr)
    }
}

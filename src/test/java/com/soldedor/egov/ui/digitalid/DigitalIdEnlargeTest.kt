package com.soldedor.egov.ui.digitalid

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import org.robolectric.RobolectricTestRunner
import com.soldedor.egov.data.database.local.entity.DigitalIdEntity
import com.soldedor.egov.ui.digitalid.dialogs.DigitalIdBarcodeDialogFragment
import com.soldedor.egov.ui.digitalid.dialogs.DigitalIdEnlargeDialogFragment
import com.soldedor.egov.ui.digitalid.dialogs.DigitalIdQRDialogFragment
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.robolectric.android.controller.ActivityController
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runners.MethodSorters
import org.robolectric.annotation.Config
import org.junit.runner.RunWith
import org.robolectric.Robolectric

// Job 2: a card is enlarged to its landscape form, flipped, and its QR code or barcode shown.
// Compose keeps its frame clock for the whole sandbox and Robolectric's clock reset leaves it with
// no further frames, so the one check that needs a recomposition after a tap runs first in a
// sandbox of this class's own.
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.soldedor.egov.ui.digitalid"])
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class DigitalIdEnlargeTest {
    private lateinit var controller: ActivityController<FragmentActivity>
    private val activity get() = controller.get()

    @Before
    fun setUp() {
        ComposeScreen.pauseFrames()
        controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
    }

    @After
    fun tearDown() = ComposeScreen.close(controller)

    private fun id(type: String) = DigitalIdEntity(
        id = 7, type = type, reference = "1234567890123456", code = "DID-7",
        firstName = "JUAN", lastName = "DELA CRUZ", middleName = "SANTOS", birthDate = "1990-03-07",
        gender = "male", qrNationalId = "NATIONAL-QR", barcode = "N01-23-456789", tinControlNumber = "C-99"
    )

    private fun enlarge(entity: DigitalIdEntity): ComposeScreen {
        val screen = ComposeScreen { shown("DigitalIdEnlargeDialogFragment").requireDialog().window!!.decorView }
        DigitalIdEnlargeDialogFragment(entity, {}, {}, {}).show(activity.supportFragmentManager, "DigitalIdEnlargeDialogFragment")
        screen.settle()
        return screen
    }

    private fun shown(tag: String) =
        activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment

    @Test
    fun aNationalIdFlipsToItsBackAndEnlargesItsQr() {
        val screen = enlarge(id("MINERIA"))
        assertTrue(screen.texts().toString(), screen.hasText("Show Back ID"))

        screen.click("Show Back ID")
        assertTrue(screen.texts().toString(), screen.hasText("Show Front ID"))

        screen.click("Enlarge QR")
        val qr = shown("DigitalIdQRDialogFragment")
        assertTrue(qr is DigitalIdQRDialogFragment)
    }

    @Test
    fun driversLicenceEnlargesItsBarcode() {
        val screen = enlarge(id("LTO"))
        screen.click("Enlarge Barcode")
        assertTrue(shown("DigitalIdBarcodeDialogFragment") is DigitalIdBarcodeDialogFragment)
    }

    @Test
    fun tinIdShowsItsNumberInBlocksOfThree() {
        val screen = enlarge(id("TIN_ID").copy(reference = "123456789"))
        assertTrue(screen.texts().toString(), screen.hasText("123-456-789"))
    }


    @Test
    fun idWithoutAQrValueShowsItsQrAsNotAvailable() {
        val screen = enlarge(id("OWWA").copy(reference = null))
        screen.click("Enlarge QR")
        val qr = ComposeScreen { shown("DigitalIdQRDialogFragment").requireDialog().window!!.decorView }
        qr.settle()
        assertTrue(qr.texts().toString(), qr.hasText("Not Available"))
    }
}

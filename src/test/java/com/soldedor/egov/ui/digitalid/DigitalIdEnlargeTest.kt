/*
 * Shows DigitalIdEnlargeDialogFragment on a bare FragmentActivity and reads its Compose content
 * through ComposeScreen, rooted at the dialog window's decor view. Dialogs are found by the tag
 * they were shown under. Screen roots are lambdas, so each read looks the fragment up again. That
 * lookup also finds the new instance that holds the tag after the activity is recreated. Tests
 * change only the entity's type, or copy it with one field changed, and then check what text is
 * shown or which dialog opened.
 */
package com.soldedor.egov.ui.digitalid

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.soldedor.egov.ui.OpenScreens
import org.junit.Rule
import org.robolectric.RobolectricTestRunner
import com.soldedor.egov.data.database.local.entity.DigitalIdEntity
import com.soldedor.egov.ui.digitalid.dialogs.DigitalIdBarcodeDialogFragment
import com.soldedor.egov.ui.digitalid.dialogs.DigitalIdEnlargeDialogFragment
import com.soldedor.egov.ui.digitalid.dialogs.DigitalIdQRDialogFragment
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.android.controller.ActivityController
import org.junit.Test
import org.junit.runner.RunWith

// A card is enlarged to its landscape form, flipped, and its QR code or barcode shown.
@RunWith(RobolectricTestRunner::class)
class DigitalIdEnlargeTest {
    @get:Rule(order = 1)
    val screens = OpenScreens()

    private lateinit var controller: ActivityController<FragmentActivity>
    private val activity get() = controller.get()

    @Before
    fun setUp() {
        controller = screens.build(FragmentActivity::class.java).setup()
    }

    /**
     * An entity with every field the card uses filled in. Each test varies only the type or one
     * copied field.
     */
    private fun id(type: String) = DigitalIdEntity(
        id = 7, type = type, reference = "1234567890123456", code = "DID-7",
        firstName = "JUAN", lastName = "DELA CRUZ", middleName = "SANTOS", birthDate = "1990-03-07",
        gender = "male", qrNationalId = "NATIONAL-QR", barcode = "N01-23-456789", tinControlNumber = "C-99"
    )

    private fun enlarge(entity: DigitalIdEntity): ComposeScreen {
        // Built before show() runs. The lambda looks the fragment up only when the screen is first
        // read, by which time it exists.
        val screen = ComposeScreen { shown("DigitalIdEnlargeDialogFragment").requireDialog().window!!.decorView }
        // The three callbacks are no-ops. Only the dialogs that the buttons open are checked.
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
        // A nine-digit reference "123456789" is shown split into three groups of three:
        // "123-456-789".
        val screen = enlarge(id("TIN_ID").copy(reference = "123456789"))
        assertTrue(screen.texts().toString(), screen.hasText("123-456-789"))
    }


    @Test
    fun idWithoutAQrValueShowsItsQrAsNotAvailable() {
        // With a null reference, the enlarged QR dialog shows "Not Available" in place of a code.
        val screen = enlarge(id("OWWA").copy(reference = null))
        screen.click("Enlarge QR")
        val qr = ComposeScreen { shown("DigitalIdQRDialogFragment").requireDialog().window!!.decorView }
        qr.settle()
        assertTrue(qr.texts().toString(), qr.hasText("Not Available"))
    }

    @Test
    fun anEnlargedIdAndItsCodesComeBackWhenTheActivityIsRecreated() {
        // Leaves three dialogs showing: the enlarged ID, its QR, and a barcode dialog shown
        // directly.
        enlarge(id("MINERIA")).click("Enlarge QR")
        DigitalIdBarcodeDialogFragment("N01-23-456789").show(activity.supportFragmentManager, "DigitalIdBarcodeDialogFragment")
        controller.recreate()
        // A new ComposeScreen is needed because the tag now resolves to the restored fragment, not
        // the original one.
        val screen = ComposeScreen { shown("DigitalIdEnlargeDialogFragment").requireDialog().window!!.decorView }
        screen.settle()
        assertTrue(screen.texts().toString(), screen.hasText("Show Back ID"))
        assertTrue(shown("DigitalIdQRDialogFragment") is DigitalIdQRDialogFragment)
        assertTrue(shown("DigitalIdBarcodeDialogFragment") is DigitalIdBarcodeDialogFragment)
    }
}

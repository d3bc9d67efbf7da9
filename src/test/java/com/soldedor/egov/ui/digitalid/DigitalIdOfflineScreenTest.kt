package com.soldedor.egov.ui.digitalid

import com.fennevio.androidsdk.goid.AppAction
import com.fennevio.androidsdk.goid.interfaces.Callback
import com.fennevio.androidsdk.goid.interfaces.EventCallbackListener
import com.fennevio.androidsdk.goid.interfaces.GoIDManager
import com.soldedor.egov.AppComponent
import com.soldedor.egov.ui.OpenScreens
import com.soldedor.egov.ui.digitalid.dialogs.DigitalIdQRDialogFragment
import com.soldedor.egov.ui.digitalid.offline.DigitalIdOfflineActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The offline activity reads the IDs the GoID wallet holds on the device, shows the stored
// national ID, its front and, after a tap, its back, and opens the QR of the side shown with the
// national ID's mark.
@RunWith(RobolectricTestRunner::class)
class DigitalIdOfflineScreenTest {
    @get:Rule(order = 1)
    val screens = OpenScreens()

    // The device's GoID wallet holding one national ID. The SDK's manager can't be built here, so
    // the test answers its queries and its "SHOW  DATA" action itself.
    private class Wallet(private val shown: String) : GoIDManager {
        override fun query(queryString: String) = when (queryString) {
            "objects" -> """[{"objectID":"N"}]"""
            "objects[?objectID == 'N'].objectEventActionJSON[]" ->
                """[{"show":{"eventActionLevel":0,"eventActionCommand":"showN","eventActionText":"SHOW  DATA","eventActionEnabled":true}}]"""
            else -> ""
        }
        override fun eventAction(actionString: String, eventCallbackListener: EventCallbackListener) =
            eventCallbackListener.onTransferStatus(AppAction(shown))
        override fun inputData(data: ByteArray, callback: Callback) = throw UnsupportedOperationException()
        override fun inputData(data: ByteArray, eventCallbackListener: EventCallbackListener) = throw UnsupportedOperationException()
        override fun cancelAllEventActions() = throw UnsupportedOperationException()
    }

    @Suppress("UNCHECKED_CAST")
    private fun useWallet(wallet: GoIDManager) {
        val singletons = AppComponent::class.java.getDeclaredField("singletons")
            .apply { isAccessible = true }.get(AppComponent) as MutableMap<Class<*>, Any>
        // Whatever was built on the app's empty wallet is built again on this one.
        singletons.keys.removeAll { it.simpleName.contains("GoId") }
        singletons[GoIDManager::class.java] = wallet
    }

    @Test
    fun theStoredNationalIdShowsItsFrontThenItsBackAndItsQr() {
        useWallet(Wallet("""{"id":1,"type":"MINERIA","label":"PhilSys National ID","reference":"1234567890123456",
            "firstName":"JUAN","lastName":"DELA CRUZ","birthDate":"1990-03-07","qrNationalId":"NATIONAL-QR"}"""))
        val controller = screens.build(DigitalIdOfflineActivity::class.java).setup()
        val activity = controller.get()
        val screen = ComposeScreen { activity.window.decorView }
        screen.settle()

        assertTrue(screen.texts().toString(), screen.hasText("Mobile ID Wallet"))
        assertTrue(screen.hasText("PhilSys National ID"))
        assertTrue(screen.texts().toString(), screen.hasText("March 07, 1990"))

        screen.click("Show Back ID")
        assertTrue(screen.texts().toString(), screen.hasText("Show Front ID"))
        assertFalse(screen.hasText("March 07, 1990"))

        screen.click("Enlarge QR")
        val qr = activity.supportFragmentManager.findFragmentByTag("DigitalIdQRDialogFragment") as DigitalIdQRDialogFragment
        val shown = listOf(qr.requireArguments().getString("goId"), qr.requireArguments().getInt("type"))
        assertEquals(listOf("NATIONAL-QR", 2131231374), shown)
    }
}

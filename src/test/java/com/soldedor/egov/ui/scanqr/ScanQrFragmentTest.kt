/*
 * Tests the QR scanner from the dashboard's "Scan QR" action against the stub server. A QR picture
 * is written to a temporary PNG and set as CameraPicture.file, which the camera reads in these
 * tests. tapScanQr signs in the account at a chosen KYC level and taps the toolbar entry, and
 * openScanner waits for the scanner fragment. Outcomes are read from dialogs found by tag, or from
 * the latest Robolectric dialog. One test plays the holder's app by posting an authorisation
 * straight to the server. CameraPicture.file and the ML Kit flag are static, so tearDown must
 * clear the picture.
 */
package com.soldedor.egov.ui.scanqr

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import camera.CameraPicture
import com.google.mlkit.common.internal.MlKitInitProvider
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.soldedor.egov.DictApplication
import com.soldedor.egov.data.model.QRScanDetails
import com.soldedor.egov.data.model.scanqr.response.InquireResponse
import com.soldedor.egov.data.model.scanqr.response.RequestAuthorizationResponse
import com.soldedor.egov.data.model.scanqr.response.RequestDataResponse
import com.soldedor.egov.data.repository.store.SessionDataStore
import com.soldedor.egov.ui.OpenScreens
import com.soldedor.egov.ui.dashboard.SuperDashboardActivity
import com.soldedor.egov.ui.scanqr.dialog.ShareYourInformationDialogFragment
import com.soldedor.egov.ui.scanqr.dialog.SharedInformationDialogFragment
import com.soldedor.egov.ui.scanqr.dialog.SharedPhysicalIdInformationDialogFragment
import egov.app.R
import egov.server.ServerState
import egov.server.StubServer
import egov.server.TestServer
import java.awt.image.BufferedImage
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import javax.imageio.ImageIO
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import session.SessionData

@RunWith(RobolectricTestRunner::class)
class ScanQrFragmentTest {
    @get:Rule(order = 1)
    val screens = OpenScreens()

    /**
     * The flag lives in the companion so it outlasts each test instance and the provider is set up
     * only once.
     */
    companion object {
        // ML Kit keeps its context for the life of the process, as on a device.
        var mlKitStarted = false
    }

    private lateinit var server: StubServer
    private lateinit var account: ServerState.Account

    @Before
    fun setUp() {
        server = TestServer.start()
        // As on a device, ML Kit's start-up provider runs before the app's screens.
        if (!mlKitStarted) Robolectric.setupContentProvider(MlKitInitProvider::class.java, "egov.app.mlkitinitprovider")
        mlKitStarted = true
        account = server.state.createAccount("09171234567", "juan@example.ph")
        // These profile values are what the scans below read back.
        account.profile.apply {
            addProperty("pcn", "1234-5678-9012-3456")
            addProperty("first_name", "Juan")
            addProperty("last_name", "Dela Cruz")
            addProperty("birth_date", "1990-04-07")
            addProperty("sex", "Male")
        }
    }

    @After
    fun tearDown() {
        // CameraPicture.file is static, so it is cleared to keep one test's picture from reaching
        // the next.
        CameraPicture.file = null
        server.stop()
    }

    /** Holds a picture of a QR code carrying [text] in front of the camera. */
    private fun showToCamera(text: String) {
        // zxing's BitMatrix is indexed by x then y; a set bit becomes a black pixel (0) and a
        // clear bit a white one (0xFFFFFF), over 320 by 320 pixels.
        val bits = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 320, 320)
        val picture = BufferedImage(320, 320, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until 320) for (y in 0 until 320) picture.setRGB(x, y, if (bits[x, y]) 0 else 0xFFFFFF)
        CameraPicture.file = File.createTempFile("qrpicture", ".png").also { ImageIO.write(picture, "png", it) }
    }

    /** Signs in with a [level] account as the sign-in screen leaves it and taps the dashboard's "Scan QR". */
    private fun tapScanQr(level: String): SuperDashboardActivity {
        // The level is set before the token is issued and before the dashboard is built.
        account.profile.addProperty("kyc_level", level)
        val token = server.state.issueToken(account)
        // The session goes to both the activity tracker and the data store before the dashboard is
        // built.
        DictApplication.appActivityTracker.saveSession(SessionData(token = token, loggedIn = true))
        runBlocking { SessionDataStore(DictApplication.instance).setSessionToken(token) }
        val activity = screens.build(SuperDashboardActivity::class.java).setup().get()
        // Depth-first search for the first TextView whose text is exactly "Scan QR"; the !! on the
        // next line fails the test if there is none.
        fun find(v: View): View? = if (v is TextView && v.text.toString() == "Scan QR") v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        find(activity.findViewById(R.id.toolbar)!!)!!.performClick()
        return activity
    }

    /**
     * The current screen is the last child fragment of the navigation host.
     */
    private fun SuperDashboardActivity.screen(): Fragment? =
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment)?.childFragmentManager?.fragments?.lastOrNull()

    private fun openScanner(): ScanQrFragment {
        val activity = tapScanQr("Verified")
        TestServer.settle { activity.screen() is ScanQrFragment }
        return activity.screen() as ScanQrFragment
    }

    /**
     * Up to 200 looper runs with 25 ms real sleeps, about five seconds; it returns quietly on
     * timeout, leaving the failure to the assertion.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(25)
        }
    }

    /**
     * The scanner shows its dialogs in its child fragment manager, so they are found there by tag.
     */
    private fun Fragment.dialog(tag: String) = childFragmentManager.findFragmentByTag(tag)

    @Test
    fun aPhysicalIdCodeShowsItsHoldersInformation() {
        // The PCN matches the account created in setUp.
        showToCamera("""{"subject":{"PCN":"1234-5678-9012-3456","lName":"Dela Cruz","fName":"Juan"}}""")
        val scanner = openScanner()

        waitFor { scanner.dialog("SharedPhysicalIdInformationDialogFragment") != null }
        val dialog = scanner.dialog("SharedPhysicalIdInformationDialogFragment") as SharedPhysicalIdInformationDialogFragment
        assertEquals("Juan", dialog.requestData.firstName)
        assertEquals("PHYSICAL_ID_SCAN", dialog.requestData.scope)
    }

    @Test
    fun anUnknownCodeIsRefused() {
        showToCamera("NOT-AN-ID-0000")
        openScanner()

        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val message = ShadowDialog.getLatestDialog()!!.findViewById<android.widget.TextView>(android.R.id.message)
        assertEquals("This QR code is not a registered ID.", message?.text?.toString())
    }

    @Test
    fun aJsonCodeWithoutSubjectOrPcnIsRefused() {
        showToCamera("""{"name":"Juan Dela Cruz"}""")
        openScanner()

        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val message = ShadowDialog.getLatestDialog()!!.findViewById<android.widget.TextView>(android.R.id.message)
        assertEquals("This QR code is not a registered ID.", message?.text?.toString())
    }

    @Test
    fun aDigitalIdRequestShowsWhatItsHolderShared() {
        // A plain 16-digit code starts a request that waits for the holder's answer.
        showToCamera("1234567890123456")
        val scanner = openScanner()

        // The holder's app hears of the request and shares two items (what its own screen sends).
        var trackingNo: String? = null
        // The reference is copied into trackingNo as soon as it appears; isLoading being true
        // shows the screen is still waiting.
        waitFor { scanner.viewModel.uiState.value.reference?.also { trackingNo = it } != null }
        assertTrue(scanner.viewModel.uiState.value.isLoading)
        // The picture is cleared so the camera has nothing further to read while the request is
        // pending.
        CameraPicture.file = null
        // Posts to the server as the holder's app would: the tracking number, authorize 1, and two
        // items to share.
        val authorize = URL(server.url() + "api/v1/scan-qr/authorize").openConnection() as HttpURLConnection
        authorize.requestMethod = "POST"
        authorize.doOutput = true
        authorize.setRequestProperty("Content-Type", "application/json")
        authorize.outputStream.use {
            it.write("""{"tracking_no":"$trackingNo","authorize":1,"shared_data":["full_name","email"]}""".toByteArray())
        }
        assertEquals(200, authorize.responseCode)

        waitFor { scanner.dialog("SharedInformationDialogFragment") != null }
        val shared = scanner.dialog("SharedInformationDialogFragment") as SharedInformationDialogFragment
        assertEquals(1, shared.inquireData.isAccepted)
        // The full name is the profile's first and last names joined by a space.
        assertEquals("Juan Dela Cruz", shared.inquireData.response?.get("full_name"))
        assertEquals("juan@example.ph", shared.inquireData.response?.get("email"))
    }

    @Test
    fun aBasicAccountIsSentToKycInsteadOfTheScanner() {
        val activity = tapScanQr("Basic")

        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // An account at the "Basic" level is sent into a destination of the KYC graph instead of
        // the scanner.
        TestServer.settle { host.navController.currentDestination?.parent?.id == R.id.kyc_local_graph }
        assertEquals(R.id.kyc_local_graph, host.navController.currentDestination?.parent?.id)
    }

    @Test
    fun theScanDialogsCloseThemselvesWhenTheActivityIsRecreated() {
        // A bare FragmentActivity is used, and all three dialogs are shown with empty data
        // objects.
        val controller = screens.build(FragmentActivity::class.java).setup()
        val manager = controller.get().supportFragmentManager
        ShareYourInformationDialogFragment(QRScanDetails(), RequestDataResponse.Data(), {}, {}).show(manager, "share")
        SharedInformationDialogFragment(InquireResponse.Data(), RequestDataResponse.Data()) {}.show(manager, "shared")
        SharedPhysicalIdInformationDialogFragment(RequestAuthorizationResponse.Data()) {}.show(manager, "physical")
        shadowOf(Looper.getMainLooper()).idle()
        val activity = controller.recreate().get()
        shadowOf(Looper.getMainLooper()).idle()
        // After recreation, no fragment may remain in the activity's manager.
        assertEquals(emptyList<Fragment>(), activity.supportFragmentManager.fragments)
    }
}

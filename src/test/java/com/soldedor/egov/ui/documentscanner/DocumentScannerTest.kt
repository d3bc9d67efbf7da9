/*
 * Tests the document scanner by going through the real dashboard and the KYC ID step, with a stub
 * server behind them. setUp signs the holder in by saving the session in the app tracker and the
 * token in the session store. openScanner walks from the dashboard to the ID step and picks the
 * second ID kind. Robolectric only records the activity that choice starts, so openScanner
 * launches DocumentScannerActivity itself from the recorded intent. CameraPicture.file sets the
 * picture the camera returns; tearDown clears it so a picture from one test does not carry into
 * the next.
 */
package com.soldedor.egov.ui.documentscanner

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import camera.CameraPicture
import com.soldedor.egov.DictApplication
import com.soldedor.egov.data.repository.store.SessionDataStore
import com.soldedor.egov.ui.OpenScreens
import com.soldedor.egov.ui.dashboard.SuperDashboardActivity
import com.soldedor.egov.ui.digitalid.ComposeScreen
import com.soldedor.egov.ui.kyc.id.KycValidIDFragment
import egov.app.R
import egov.server.StubServer
import egov.server.TestServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import session.SessionData

// The KYC valid-ID step opens the document scanner, the user holds the
// page up to the camera (the camera stand-in's picture) and taps the capture button; the scanner
// keeps the page as a JPEG in the app's cache and hands its path back to the ID step.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h2000dp")
@RunWith(RobolectricTestRunner::class)
class DocumentScannerTest {
    @get:Rule(order = 1)
    val screens = OpenScreens()

    private lateinit var server: StubServer
    /**
     * Only openScanner sets this; activity dereferences it with !!, so the screen helpers fail
     * until a dashboard is built.
     */
    private var controller: ActivityController<SuperDashboardActivity>? = null

    @Before
    fun setUp() {
        server = TestServer.start()
        val account = server.state.createAccount("09171234567", "juan@example.com")
        val token = server.state.issueToken(account)
        DictApplication.appActivityTracker.saveSession(SessionData(token = token, loggedIn = true))
        // setSessionToken is a suspend call, so runBlocking makes the token stored before any
        // screen starts.
        runBlocking { SessionDataStore(DictApplication.instance).setSessionToken(token) }
    }

    @After
    fun tearDown() {
        CameraPicture.file = null
        server.stop()
    }

    private val activity: FragmentActivity get() = controller!!.get()

    /**
     * The dashboard has one container fragment; the last fragment in its child manager is the
     * screen on top.
     */
    private fun screen(): Fragment? =
        activity.supportFragmentManager.fragments.firstOrNull()?.childFragmentManager?.fragments?.lastOrNull()

    /**
     * Searches the current screen first, then the whole activity; the !! fails at once if neither
     * has the id.
     */
    private fun <T : View> view(id: Int): T = (screen()?.view?.findViewById<T>(id) ?: activity.findViewById<T>(id))!!

    // The scanner's capture button is an icon without text: the screen's one tappable node.
    private fun captureTaps(root: View): List<() -> Boolean> {
        // Walks the view tree depth-first and collects every Compose root, whether it is the view
        // given or nested inside it.
        fun roots(v: View): List<ViewRootForTest> = when (v) {
            is ViewRootForTest -> listOf(v)
            is ViewGroup -> (0 until v.childCount).flatMap { roots(v.getChildAt(it)) }
            else -> emptyList()
        }
        // Reads the unmerged semantics tree and keeps each node's OnClick lambda; nodes without
        // one are dropped, so the list's size is the number of tappable nodes.
        return roots(root).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }
            .mapNotNull { it.config.getOrNull(SemanticsActions.OnClick)?.action }
    }

    // From the dashboard's Mobile ID icon to the ID step, whose choice of an ID kind starts the
    // scanner; the scanner is then run from the intent the ID step started.
    private fun openScanner(): Pair<android.content.Intent, ActivityController<DocumentScannerActivity>> {
        controller = screens.build(SuperDashboardActivity::class.java).setup()
        TestServer.settle { activity.findViewById<View>(R.id.img_digital_id) != null }
        view<View>(R.id.img_digital_id).performClick()
        // The ID step is ready once its dropdown adapter holds four ID kinds.
        TestServer.settle { screen() is KycValidIDFragment && view<AutoCompleteTextView>(R.id.idTypeDropdown).adapter?.count == 4 }
        val dropdown = view<AutoCompleteTextView>(R.id.idTypeDropdown)
        // Passing false just fills the field; the listener call on the next line is what runs the
        // selection of position 1.
        dropdown.setText(dropdown.adapter.getItem(1).toString(), false)
        dropdown.onItemClickListener.onItemClick(null, null, 1, 1L)
        // Robolectric records the startActivityForResult call instead of running it; the intent is
        // taken from that record.
        val scan = shadowOf(activity).nextStartedActivityForResult
        assertEquals(DocumentScannerActivity::class.java.name, scan.intent.component?.className)
        val scanner = screens.build(DocumentScannerActivity::class.java, scan.intent).setup()
        TestServer.settle { captureTaps(scanner.get().window.decorView).isNotEmpty() }
        // Exactly one tap target means single() in the tests always presses the capture button.
        assertEquals(1, captureTaps(scanner.get().window.decorView).size)
        return scan.intent to scanner
    }

    @Test
    fun aScannedPageIsKeptAndHandedToTheIdStep() {
        // A plain white 64 by 40 page, written as a JPEG, becomes the camera's picture.
        val page = BufferedImage(64, 40, BufferedImage.TYPE_INT_RGB).apply {
            createGraphics().apply { color = Color.WHITE; fillRect(0, 0, 64, 40); dispose() }
        }
        CameraPicture.file = File.createTempFile("page", ".jpg").also { ImageIO.write(page, "jpg", it) }
        val (intent, scanner) = openScanner()
        // single() takes the one capture action, and the extra () runs it.
        captureTaps(scanner.get().window.decorView).single()()
        // Result code and result intent are read only after the scanner starts finishing.
        TestServer.settle { scanner.get().isFinishing }

        val result = shadowOf(scanner.get())
        assertEquals(Activity.RESULT_OK, result.resultCode)
        val kept = File(result.resultIntent.getStringExtra(DocumentScannerActivity.EXTRA_PHOTO)!!)
        // The page is kept at cacheDir/FILE_NAME, and the next check shows it keeps its 64 by 40
        // size.
        assertEquals(File(scanner.get().cacheDir, DocumentScannerActivity.FILE_NAME), kept)
        val image = ImageIO.read(kept)
        assertEquals(64 to 40, image.width to image.height)

        scanner.close()
        // Delivers the scanner's result to the dashboard for the intent it started, as returning
        // from the scanner would.
        shadowOf(activity).receiveResult(intent, result.resultCode, result.resultIntent)
        // The ID step shows text in its first recognized-text field once it gets the page.
        TestServer.settle { view<TextView>(R.id.recognizedTextLayout1).text.isNotEmpty() }
        assertTrue(view<TextView>(R.id.recognizedTextLayout1).text.isNotEmpty())
    }

    // A capture that fails (nothing in front of the camera) shows its error; OK brings the capture
    // button back and the scanner stays open, keeping nothing.
    @Test
    fun aFailedCaptureShowsItsErrorAndLetsTheUserTryAgain() {
        // No picture is set in this test, and its result intent is not needed.
        val (_, scanner) = openScanner()
        val root = scanner.get().window.decorView
        captureTaps(root).single()()
        var dialog: AlertDialog? = null
        TestServer.settle { dialog = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().firstOrNull { it.isShowing }; dialog != null }
        // While the error dialog is up, the capture button is gone from the semantics tree.
        assertTrue(captureTaps(root).isEmpty())
        dialog!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        TestServer.settle { captureTaps(root).isNotEmpty() }
        assertEquals(1, captureTaps(root).size)
        assertTrue(!scanner.get().isFinishing)
        // A failed capture leaves no file under FILE_NAME in the cache.
        assertTrue(!File(scanner.get().cacheDir, DocumentScannerActivity.FILE_NAME).exists())
    }
}

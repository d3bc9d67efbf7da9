package com.soldedor.egov.ui.mineria

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.soldedor.egov.DictApplication
import com.soldedor.egov.data.repository.store.SessionDataStore
import com.soldedor.egov.ui.OpenScreens
import com.soldedor.egov.ui.dashboard.SuperDashboardActivity
import com.soldedor.egov.ui.documentscanner.DocumentScannerActivity
import com.soldedor.egov.ui.mineria.id.MineriaValidIdsFragment
import com.soldedor.egov.ui.mineria.id.capture.MineriaCaptureIdFragment
import com.soldedor.egov.ui.mineria.id.review.MineriaReviewIdFragment
import com.soldedor.egov.ui.mineria.id.success.MineriaSuccessFragment
import egov.app.R
import egov.server.ServerState
import egov.server.StubServer
import egov.server.TestServer
import java.io.File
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
import org.robolectric.shadows.ShadowDialog
import session.SessionData

// The national ID service. Nothing in the program opens mineria_graph (the
// eTravel success screen's button only pops it), so the test opens it on the dashboard's navigation.
// The ID kind is chosen, the capture's camera button starts the scanner, whose kept picture is
// handed back as it would hand it; the review sends it and success follows.
@Config(qualifiers = "w411dp-h2000dp")
@RunWith(RobolectricTestRunner::class)
class MineriaFlowTest {
    @get:Rule(order = 1)
    val screens = OpenScreens()

    private lateinit var server: StubServer
    private lateinit var account: ServerState.Account
    private var controller: ActivityController<SuperDashboardActivity>? = null

    @Before
    fun setUp() {
        server = TestServer.start()
        account = server.state.createAccount("09171234567", "juan@example.com")
        val token = server.state.issueToken(account)
        DictApplication.appActivityTracker.saveSession(SessionData(token = token, loggedIn = true))
        runBlocking { SessionDataStore(DictApplication.instance).setSessionToken(token) }
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private val activity: FragmentActivity get() = controller!!.get()

    private fun host() = activity.supportFragmentManager.fragments.firstOrNull() as? NavHostFragment

    private fun screen(): Fragment? = host()?.childFragmentManager?.fragments?.lastOrNull()

    private fun <T : View> view(id: Int): T = (screen()?.view?.findViewById<T>(id) ?: activity.findViewById<T>(id))!!

    // The ID-kind field carries no id (its binding finds it by tag): the screen's one such field.
    private fun idField(v: View? = screen()?.view): AutoCompleteTextView? = v as? AutoCompleteTextView
        ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { idField(g.getChildAt(it)) } }

    // From the dashboard into the service: an ID kind from the server's list, then the capture's
    // camera button and the scanner's kept picture, which opens the review.
    private fun captureId(picture: ByteArray) {
        // The user has let the app use the camera and photos.
        shadowOf(DictApplication.instance).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
        controller = screens.build(SuperDashboardActivity::class.java).setup()
        TestServer.settle { host() != null && activity.findViewById<View>(R.id.img_digital_id) != null }
        host()!!.navController.navigate(R.id.mineria_graph)
        TestServer.settle { screen() is MineriaValidIdsFragment && idField()?.adapter?.count == 4 }
        val ids = idField()!!
        ids.setText(ids.adapter.getItem(1).toString(), false)
        ids.onItemClickListener.onItemClick(null, null, 1, 1L)
        TestServer.settle { screen() is MineriaCaptureIdFragment && screen()?.view?.findViewById<View>(R.id.cameraButton) != null }

        view<View>(R.id.cameraButton).performClick()
        val scan = shadowOf(activity).nextStartedActivityForResult
        assertEquals(DocumentScannerActivity::class.java.name, scan.intent.component?.className)
        val kept = File(activity.cacheDir, DocumentScannerActivity.FILE_NAME).apply { writeBytes(picture) }
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, Intent().putExtra(DocumentScannerActivity.EXTRA_PHOTO, kept.path))
        TestServer.settle { screen() is MineriaReviewIdFragment && screen()?.view?.findViewById<View>(R.id.continueBtn) != null }
    }

    @Test
    fun aCapturedIdIsSentFromTheReviewToSuccess() {
        val out = java.io.ByteArrayOutputStream()
        Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out)
        captureId(out.toByteArray())
        view<View>(R.id.continueBtn).performClick()
        TestServer.settle { screen() is MineriaSuccessFragment }
        assertTrue(screen().toString(), screen() is MineriaSuccessFragment)
        assertTrue(account.profile.get("mineria_id_url").asString.startsWith(server.url()))
    }

    // A picture the server refuses: its message is shown and the user stays on the review.
    @Test
    fun aPictureTheServerRefusesKeepsTheUserOnTheReview() {
        captureId("not a picture".toByteArray())
        view<View>(R.id.continueBtn).performClick()
        fun texts(v: View): List<String> = (v as? TextView)?.let { listOf(it.text.toString()) }
            ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList()
        val message = "The file must be a JPEG or PNG picture."
        TestServer.settle { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { message in texts(it.window!!.decorView) } == true }
        assertTrue(message in texts(ShadowDialog.getLatestDialog()!!.window!!.decorView))
        assertTrue(screen() is MineriaReviewIdFragment)
        assertTrue(!account.profile.has("mineria_id_url"))
    }
}

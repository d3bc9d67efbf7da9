/*
 * Tests the passport flow of a service that needs a passport. Setup adds such a service to the
 * stub server's catalogue, signs the account in as "Verified" and grants the camera permission.
 * scanAndContinue opens the service from the home screen, answers the scanner's result request
 * with a small JPEG, and moves from the review screen to the confirm screen. typePassport fills
 * the confirm form. The tests then check what the server saved, or the refusal dialog. The last
 * test drives the confirm ViewModel directly with two passport lines.
 */
package com.soldedor.egov.ui.services

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonObject
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.soldedor.egov.AppComponent
import com.soldedor.egov.DictApplication
import com.soldedor.egov.data.repository.store.SessionDataStore
import com.soldedor.egov.ui.OpenScreens
import com.soldedor.egov.ui.dashboard.SuperDashboardActivity
import com.soldedor.egov.ui.documentscanner.DocumentScannerActivity
import com.soldedor.egov.ui.services.galdatro.confirm.GaldaTroServiceConfirmFragment
import com.soldedor.egov.ui.services.galdatro.confirm.GaldaTroServiceConfirmViewModel
import com.soldedor.egov.ui.services.galdatro.review.GaldaTroServiceReviewFragment
import com.soldedor.egov.ui.services.galdatro.success.GaldaTroServiceSuccessFragment
import com.soldedor.egov.ui.webview.WebViewActivity
import egov.app.R
import egov.server.ServerState
import egov.server.StubServer
import egov.server.TestServer
import egov.server.routes.DigitalidRoutes
import egov.server.routes.HomeRoutes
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

/**
 * A 2000dp-high screen, so the forms' lower items are laid out and can be found by text.
 */
@Config(qualifiers = "w411dp-h2000dp")
@RunWith(RobolectricTestRunner::class)
class GaldaTroServiceFormTest {
    @get:Rule(order = 1)
    val screens = OpenScreens()

    @get:Rule
    val compose = createEmptyComposeRule()
    private lateinit var server: StubServer
    private lateinit var account: ServerState.Account
    /**
     * controller stays null until scanAndContinue builds the dashboard; reading activity before
     * then throws.
     */
    private var controller: ActivityController<SuperDashboardActivity>? = null
    private val activity: FragmentActivity get() = controller!!.get()

    @Before
    fun setUp() {
        server = TestServer.start()
        account = server.state.createAccount("09171234567", "juan@example.ph")
        account.profile.addProperty("kyc_level", "Verified")
        val c = HomeRoutes.catalogue(server.state)
        // Service 7 is marked as needing a passport and carries the address that the final screen
        // must open.
        c.services += JsonObject().apply {
            addProperty("id", 7); addProperty("name", "eTravel"); addProperty("code", "ETRAVEL")
            addProperty("type", "main"); addProperty("is_active", 1); addProperty("sequence", 1)
            addProperty("is_passport_required", 1); addProperty("redirect_url", "https://etravel.example.ph/")
        }
        val token = server.state.issueToken(account)
        DictApplication.appActivityTracker.saveSession(SessionData(token = token, loggedIn = true))
        runBlocking { SessionDataStore(DictApplication.instance).setSessionToken(token) }
        // Granting the permission ahead of time keeps a permission request from interrupting the
        // scan.
        shadowOf(DictApplication.instance).grantPermissions(Manifest.permission.CAMERA)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * The first fragment of the activity is taken as the navigation host, and its last child as
     * the current screen.
     */
    private fun screen(): Fragment? =
        activity.supportFragmentManager.fragments.firstOrNull()?.childFragmentManager?.fragments?.lastOrNull()

    // From the home screen's passport-required service to the form, whose scan hands the
    // scanner's picture to the review; the review's Continue uploads it and opens the confirm.
    private fun scanAndContinue() {
        controller = screens.build(SuperDashboardActivity::class.java).setup()
        TestServer.settle { compose.onAllNodesWithText("eTravel").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("eTravel").performClick()
        TestServer.settle { compose.onAllNodesWithText("Scan Passport").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("How to scan").performClick()
        compose.onNodeWithText("Lay the passport", substring = true).assertExists()
        compose.onNodeWithText("Scan Passport").performClick()
        // The scan must start the document scanner for a result; its intent is kept to answer it
        // below.
        val scan = shadowOf(activity).nextStartedActivityForResult
        assertEquals(DocumentScannerActivity::class.java.name, scan.intent.component?.className)
        val page = File(activity.cacheDir, DocumentScannerActivity.FILE_NAME)
        // A 64 by 40 JPEG written under the scanner's file name stands in for the scanned page.
        page.outputStream().use { Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // Answers the scanner's request with RESULT_OK and the page's path, as the scanner returns
        // it.
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, Intent().putExtra(DocumentScannerActivity.EXTRA_PHOTO, page.path))
        settle { screen() is GaldaTroServiceReviewFragment && screen()?.view?.findViewById<View>(R.id.continueBtn) != null }
        screen()!!.requireView().findViewById<View>(R.id.continueBtn)!!.performClick()
        settle { screen() is GaldaTroServiceConfirmFragment }
    }

    private fun typePassport(expiry: String) {
        // The fields are found by the label text the form shows.
        compose.onNodeWithText("passport_number").performTextInput("P1234567A")
        compose.onNodeWithText("date_of_expiry").performTextInput(expiry)
        // Dates are typed as eight digits, month, day then year: "01052034" is saved as
        // "2034-01-05".
        compose.onNodeWithText("issued_date").performTextInput("01052024")
        compose.onNodeWithText("Confirm and Save").performClick()
    }

    // Compose screens here get their frames from the test clock, which waitForIdle moves on.
    private fun settle(done: () -> Boolean) = TestServer.settle { compose.waitForIdle(); done() }

    /**
     * The server's threads change this state, so it is read under its lock and deep-copied before
     * the assertions use it.
     */
    private fun merchantIds() = synchronized(server.state) { DigitalidRoutes.listOf(server.state, account, "merchant_ids").deepCopy() }

    @Test
    fun aPassportScannedFromTheETravelFormIsReviewedConfirmedAndOpensETravel() {
        scanAndContinue()
        typePassport("01052034")
        settle { screen() is GaldaTroServiceSuccessFragment }
        val saved = merchantIds().single().asJsonObject
        assertEquals("PASSPORT", saved["type"].asString)
        assertEquals("P1234567A", saved["id_number"].asString)
        assertEquals("2034-01-05", saved["expiry_date"].asString)
        assertEquals("P1234567A", account.profile["passport_number"].asString)

        // Done leaves the eTravel screens; the home screen opens the service itself.
        screen()!!.requireView().findViewById<View>(R.id.btnDone)!!.performClick()
        var started: Intent? = null
        // The first started intent is kept once seen, because nextStartedActivity removes it from
        // Robolectric's queue.
        settle { started = started ?: shadowOf(activity).nextStartedActivity; started != null }
        assertEquals(WebViewActivity::class.java.name, started!!.component?.className)
        assertEquals("https://etravel.example.ph/", started!!.getStringExtra("WebViewActivity.EXTRA_REDIRECT_URL"))
    }

    @Test
    fun aPassportThatExpiresBeforeItWasIssuedIsRefusedOnTheConfirm() {
        scanAndContinue()
        // The expiry "01052020" is in 2020, before the issue date in 2024, so the form must refuse
        // it.
        typePassport("01052020")
        settle { ShadowDialog.getLatestDialog()?.isShowing == true }
        // Collects every TextView's text under the dialog, depth first, since the message may not
        // sit in the standard message view.
        val texts = ShadowDialog.getLatestDialog().window!!.decorView.let { root ->
            fun all(v: View): List<String> = (v as? TextView)?.let { listOf(it.text.toString()) }
                ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList()
            all(root)
        }
        assertTrue(texts.toString(), "The date of expiry must come after the issued date." in texts)
        assertTrue(screen() is GaldaTroServiceConfirmFragment)
        // A refused form must save nothing on the server.
        assertEquals(0, merchantIds().size())
    }

    @Test
    fun aScannedPassportIssuedByKoreaKeepsItsCountryCode() {
        // A private ViewModelStore holds the ViewModel; clearing it at the end clears the
        // ViewModel too.
        val store = ViewModelStore()
        val viewModel = ViewModelProvider(store, AppComponent.viewModelFactory)[GaldaTroServiceConfirmViewModel::class.java]
        viewModel.onGetArguments(
            listOf("P<KORHONG<<GILDONG<<<<<<<<<<<<<<<<<<<<<<<<<<", "M123456785KOR8001014M3001012<<<<<<<<<<<<<<06"), "PASSPORT", ""
        )
        assertEquals("KOR", viewModel.state.value.passportDetails.countryCode)
        store.clear()
    }
}

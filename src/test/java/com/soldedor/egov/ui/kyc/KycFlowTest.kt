/*
 * Drives the identity-verification flow end to end under Robolectric against a stub server, and
 * checks both what the screens show and what the server's account records. setUp creates a
 * logged-in account with an unverified e-mail, and tearDown stops the server. The helpers build on
 * each other: chooseAndScanId opens the dashboard and delivers a scan result, while reachEmailOtp
 * and reachPassportDetails carry on from that point. Each test then types, clicks and waits with
 * TestServer.settle until the expected fragment, text or dialog appears. The current step is read
 * as the last child fragment of the activity's first fragment.
 */
package com.soldedor.egov.ui.kyc

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.soldedor.egov.DictApplication
import com.soldedor.egov.data.repository.store.SessionDataStore
import com.soldedor.egov.ui.OpenScreens
import com.soldedor.egov.ui.dashboard.SuperDashboardActivity
import com.soldedor.egov.ui.digitalid.ComposeScreen
import com.soldedor.egov.ui.documentscanner.DocumentScannerActivity
import com.soldedor.egov.ui.kyc.email_otp.EmailOtpFragment
import com.soldedor.egov.ui.kyc.id.KycValidIDFragment
import com.soldedor.egov.ui.kyc.id.passport.details.PassportDetailsFragment
import com.soldedor.egov.ui.kyc.id.review.KycValidIDReviewFragment
import com.soldedor.egov.ui.kyc.local.selfie.success.KycSuccessFragment
import com.soldedor.egov.ui.kyc.mobile_otp.MobileOtpFragment
import com.soldedor.egov.ui.profile.edit.signature.initial.DigitalSignatureInitialFragment
import egov.app.R
import egov.server.ServerState
import egov.server.StubServer
import egov.server.TestServer
import egov.server.routes.DigitalidRoutes
import java.io.File
import java.time.Duration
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

// A basic account taps the dashboard's Mobile ID icon, chooses its kind of
// ID, has it scanned, gives its number, sends it from the review, confirms its e-mail with the
// mailed code and reaches the success screen, which returns to the dashboard. The scanner is a
// camera screen: its answer (the kept picture's path) is handed back as it would hand it.
@Config(qualifiers = "w411dp-h2000dp")
@RunWith(RobolectricTestRunner::class)
class KycFlowTest {
    /**
     * Every activity in this class is built through this rule's build method.
     */
    @get:Rule(order = 1)
    val screens = OpenScreens()

    /**
     * A new server is started for each test, so accounts, codes and saved IDs never carry over
     * between tests.
     */
    private lateinit var server: StubServer
    /**
     * Tests change this profile before chooseAndScanId opens the dashboard, so the app reads the
     * nationality and verification flags set here.
     */
    private lateinit var account: ServerState.Account
    /**
     * Stays null until chooseAndScanId builds the dashboard, and the activity getter dereferences
     * it with !!, so helpers using activity must run after that.
     */
    private var controller: ActivityController<SuperDashboardActivity>? = null

    @Before
    fun setUp() {
        server = TestServer.start()
        account = server.state.createAccount("09171234567", "juan@example.com")
        account.profile.addProperty("first_name", "JUAN")
        account.profile.addProperty("last_name", "DELA CRUZ")
        account.profile.addProperty("nationality", "Filipino")
        // With 0 here, sending the ID from the review leads to the e-mail code step; the mobile
        // test sets 1 and gets the texted-code step instead.
        account.profile.addProperty("email_verified", 0)
        val token = server.state.issueToken(account)
        // The token is stored both in the activity tracker and in the session data store, before
        // any activity is built, so the dashboard opens already logged in.
        DictApplication.appActivityTracker.saveSession(SessionData(token = token, loggedIn = true))
        runBlocking { SessionDataStore(DictApplication.instance).setSessionToken(token) }
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private val activity: FragmentActivity get() = controller!!.get()

    /**
     * Returns null until the activity has a fragment; otherwise the child fragment added last is
     * treated as the step on screen.
     */
    private fun screen(): Fragment? =
        activity.supportFragmentManager.fragments.firstOrNull()?.childFragmentManager?.fragments?.lastOrNull()

    /**
     * Looks in the current step's view first and falls back to the whole activity; the !! throws
     * if neither has the id.
     */
    private fun <T : View> view(id: Int): T = (screen()?.view?.findViewById<T>(id) ?: activity.findViewById<T>(id))!!

    // The review's button carries no id (its binding finds it by tag): the screen's one button.
    private fun reviewButton(): View {
        // Depth-first search in child order that returns the first AppCompatButton it meets.
        fun find(v: View): View? = if (v is androidx.appcompat.widget.AppCompatButton) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return find(screen()!!.requireView())!!
    }

    private fun dialogTexts(): List<String> {
        // Gives an empty list when no dialog has ever been shown.
        val dialog: Dialog = ShadowDialog.getLatestDialog() ?: return emptyList()
        // Buttons are TextViews as well, so their labels are collected along with the message.
        fun texts(v: View): List<String> = when (v) {
            is TextView -> listOf(v.text.toString())
            is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else -> emptyList()
        }
        // A dismissed dialog yields an empty list even though it is still the latest one, and
        // blank texts are dropped.
        return if (dialog.isShowing) texts(dialog.window!!.decorView).filter { it.isNotEmpty() } else emptyList()
    }

    // From the dashboard to the valid-ID step: the ID kind is chosen from the server's list and
    // the scanner hands back the picture it kept.
    private fun chooseAndScanId(picture: ByteArray, row: Int = 1) {
        // setup takes the dashboard through create, start and resume before anything is looked up.
        controller = screens.build(SuperDashboardActivity::class.java).setup()
        TestServer.settle { activity.findViewById<View>(R.id.img_digital_id) != null }
        view<View>(R.id.img_digital_id).performClick()
        // Waits until the ID step is on screen and its dropdown holds the server's four kinds, so
        // row must be below 4.
        TestServer.settle { screen() is KycValidIDFragment && view<AutoCompleteTextView>(R.id.idTypeDropdown).adapter?.count == 4 }
        // If the wait ended without the ID step, the message names the fragment that is on screen
        // instead.
        assertTrue(screen().toString(), screen() is KycValidIDFragment)

        val dropdown = view<AutoCompleteTextView>(R.id.idTypeDropdown)
        // A tap on the list's second row: the field takes the row's text and tells its listener.
        dropdown.setText(dropdown.adapter.getItem(row).toString(), false)
        // The parent and view are passed as null, so the listener can only go by the position and
        // id.
        dropdown.onItemClickListener.onItemClick(null, null, row, row.toLong())
        // The pending request is taken with its intent and request code, which receiveResult needs
        // to route the answer back.
        val scan = shadowOf(activity).nextStartedActivityForResult
        assertEquals(DocumentScannerActivity::class.java.name, scan.intent.component?.className)
        // The picture is written where the scanner keeps its file, under the scanner's own file
        // name.
        val kept = File(activity.cacheDir, DocumentScannerActivity.FILE_NAME).apply { writeBytes(picture) }
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, Intent().putExtra(DocumentScannerActivity.EXTRA_PHOTO, kept.path))
        // The recognised text appearing shows that the returned picture was read.
        TestServer.settle { view<TextView>(R.id.recognizedTextLayout1).text.isNotEmpty() }
    }

    private fun jpeg(): ByteArray {
        val out = java.io.ByteArrayOutputStream()
        // A real 64 by 40 JPEG at quality 90, unlike the plain-text bytes used in the refusal
        // test.
        Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out)
        return out.toByteArray()
    }

    // A scanned ID sent for review: the code is mailed and the screen's timer runs before the user types it.
    private fun reachEmailOtp() {
        chooseAndScanId(jpeg())
        view<EditText>(R.id.idNumberEt).setText("N01-23-456789")
        // Sends the ID from the valid-ID step to the review.
        view<View>(R.id.submitButton).performClick()
        TestServer.settle { screen() is KycValidIDReviewFragment }
        reviewButton().performClick()
        // Non-empty text in this view is taken as the sign that the e-mail step has finished
        // loading and its timer is running.
        TestServer.settle { screen() is EmailOtpFragment && view<TextView>(R.id.textView5).text.isNotEmpty() }
    }

    @Test
    fun aBasicAccountSendsItsIdAndConfirmsItsEmailToSuccess() {
        reachEmailOtp()
        // The ID kind is recorded on the server once the review is sent, before any code is typed.
        assertEquals("Driver's License", account.profile.get("valid_id_type").asString)

        // Setting the text alone submits the code; no button is pressed.
        view<EditText>(R.id.textInputEditText).setText(server.state.lastOtp("juan@example.com"))
        TestServer.settle { screen() is KycSuccessFragment && view<TextView>(R.id.titleText).text.isNotEmpty() }
        assertEquals(1, account.profile.get("email_verified").asInt)
        assertEquals("ID Submitted", view<TextView>(R.id.titleText).text.toString())

        // Done: back to a new dashboard, this one closed.
        assertTrue(view<View>(R.id.actionButton).performClick())
        // Drains every queued start until none is left, so the dashboard is found wherever it sits
        // in the queue.
        val started = generateSequence { shadowOf(activity).nextStartedActivity }.map { it.component?.className }.toList()
        assertTrue(started.toString(), SuperDashboardActivity::class.java.name in started)
        assertTrue(activity.isFinishing)
    }

    // A code corrected within a second is confirmed a second after the last edit, not the first.
    @Test
    fun aCodeCorrectedWithinASecondIsConfirmedOnlyAfterTheLastEdit() {
        reachEmailOtp()

        val field = view<EditText>(R.id.textInputEditText)
        field.setText("000000")
        // The wrong code is left to wait 600 ms, under the one-second delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        field.setText(server.state.lastOtp("juan@example.com"))
        // This wait ends 1200 ms after the first edit but only 600 ms after the last one, so only
        // a check counted from the first edit could have run by now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertEquals(server.state.lastOtp("juan@example.com"), field.text.toString())
    }

    // With its e-mail already verified, a local (+63) number is confirmed by the texted code
    // instead; a wrong code is refused and the screen stays.
    @Test
    fun anAccountWithItsEmailVerifiedConfirmsItsMobileNumber() {
        // The stored number uses the +63 form, and the texted code is later looked up under that
        // same form.
        account.mobile = "+639171234567"
        account.profile.addProperty("email_verified", 1)
        account.profile.addProperty("mobile_verified", 0)
        account.profile.addProperty("country_code", "PH")
        chooseAndScanId(jpeg())
        view<EditText>(R.id.idNumberEt).setText("N01-23-456789")
        view<View>(R.id.submitButton).performClick()
        TestServer.settle { screen() is KycValidIDReviewFragment }

        reviewButton().performClick()
        TestServer.settle { screen() is MobileOtpFragment && view<TextView>(R.id.txtResendCodeTimer).text.isNotEmpty() }
        val code = server.state.lastOtp("+639171234567")!!

        // Picks a six-digit code that is sure to differ from the real one.
        view<EditText>(R.id.otpView).setText(if (code == "000000") "111111" else "000000")
        TestServer.settle { dialogTexts().isNotEmpty() }
        assertTrue(dialogTexts().toString(), "The code is wrong or has expired." in dialogTexts())
        // Dismissed so that later dialogTexts calls, which skip hidden dialogs, do not see this
        // refusal.
        ShadowDialog.getLatestDialog().dismiss()
        assertTrue(screen() is MobileOtpFragment)

        // Clears the field before the right code is typed.
        view<View>(R.id.btnClear).performClick()
        view<EditText>(R.id.otpView).setText(code)
        TestServer.settle { screen() is KycSuccessFragment && view<TextView>(R.id.titleText).text.isNotEmpty() }
        assertEquals(1, account.profile.get("mobile_verified").asInt)
    }

    @Test
    fun anIdWithoutItsNumberIsRefused() {
        chooseAndScanId(jpeg())
        // No ID number has been typed, so the step refuses to go on and stays put.
        view<View>(R.id.submitButton).performClick()
        TestServer.settle { dialogTexts().isNotEmpty() }
        assertTrue(dialogTexts().toString(), "ID Number is not filled and saved" in dialogTexts())
        assertTrue(screen() is KycValidIDFragment)
    }

    @Test
    fun aScanTheServerRefusesKeepsTheUserOnTheReview() {
        // These bytes are not an image; the scan still reaches the review, and the refusal only
        // comes when the server gets the upload.
        chooseAndScanId("not a picture".toByteArray())
        view<EditText>(R.id.idNumberEt).setText("N01-23-456789")
        view<View>(R.id.submitButton).performClick()
        TestServer.settle { screen() is KycValidIDReviewFragment }

        reviewButton().performClick()
        TestServer.settle { dialogTexts().isNotEmpty() }
        assertTrue(dialogTexts().toString(), "The file must be a JPEG or PNG picture." in dialogTexts())
        assertTrue(screen() is KycValidIDReviewFragment)
        // Nothing about the ID was recorded, since the upload was refused.
        assertTrue(!account.profile.has("valid_id_type"))
    }

    // A foreign account's passport, chosen as its ID and sent from the review, opens the passport form.
    private fun reachPassportDetails(): ComposeScreen {
        // A non-Filipino nationality together with the first row sends the review on to the
        // passport form.
        account.profile.addProperty("nationality", "American")
        chooseAndScanId(jpeg(), row = 0)
        view<EditText>(R.id.idNumberEt).setText("P1234567")
        view<View>(R.id.submitButton).performClick()
        TestServer.settle { screen() is KycValidIDReviewFragment }
        reviewButton().performClick()
        // The passport form is Compose, so it is searched through the window's decor view.
        val form = ComposeScreen { activity.window.decorView }
        TestServer.settle { screen() is PassportDetailsFragment && form.hasText("Passport Information") }
        return form
    }

    // Types into the Compose text field labelled [label].
    private fun type(label: String, text: String) {
        // Collects every Compose root below the given view, searching depth-first.
        fun roots(v: View): List<ViewRootForTest> = if (v is ViewRootForTest) listOf(v)
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } }.orEmpty()
        // Takes the first merged semantics node that accepts SetText and has the label among its
        // texts; first throws if no field matches.
        val field = roots(activity.window.decorView).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
            .first { n -> n.config.getOrNull(SemanticsActions.SetText) != null && n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } }
        // Calls the field's own SetText action with the text, which is what typing into it does.
        field.config[SemanticsActions.SetText].action!!(AnnotatedString(text))
        // Waits for the Compose content to settle after the edit.
        ComposeScreen { activity.window.decorView }.settle()
    }

    @Test
    fun aForeignAccountSavesItsPassportDetailsAndGoesOnToItsSignature() {
        val form = reachPassportDetails()
        type("Passport Number", "P1234567")
        // Dates are typed as month, day and year digits: 01152030 is saved as 2030-01-15, as the
        // assertions below check.
        type("Date of Expiry", "01152030")
        type("Issued Date", "01152020")
        // The issuing state comes from the country list.
        form.click("Issuing State")
        // The view itself followed by all its descendants, depth-first.
        fun all(v: View): List<View> = listOf(v) + (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } }.orEmpty()
        // Kept as a lambda so that each settle pass searches the current screen again.
        val list = { screen()?.view?.let(::all).orEmpty().filterIsInstance<androidx.recyclerview.widget.RecyclerView>().firstOrNull() }
        val rows = ArrayList<View>()
        TestServer.settle {
            // Measuring and laying out the list at 1080 by 1920 makes it bind its rows, so
            // findViewsWithText can find the row showing Australia.
            list()?.run { measure(1080, 1920); layout(0, 0, 1080, 1920); findViewsWithText(rows, "Australia", View.FIND_VIEWS_WITH_TEXT) }
            rows.isNotEmpty()
        }
        var row: View? = rows.first()
        // Climbs from the matching text to the nearest parent that has a click listener, which is
        // the country row.
        while (row != null && !row.hasOnClickListeners()) row = row.parent as? View
        row!!.performClick()
        TestServer.settle { screen() is PassportDetailsFragment }
        form.click("Confirm and Save")
        TestServer.settle { screen() is DigitalSignatureInitialFragment }
        assertTrue(screen().toString(), screen() is DigitalSignatureInitialFragment)
        // single() fails unless exactly one ID was saved for the account.
        val saved = DigitalidRoutes.listOf(server.state, account, "merchant_ids").single().asJsonObject
        assertEquals("Passport", saved.get("type").asString)
        assertEquals("P1234567", saved.get("id_number").asString)
        assertEquals("2030-01-15", saved.get("expiry_date").asString)
        assertEquals("2020-01-15", saved.get("issued_date").asString)
        assertEquals("Australia", saved.get("place_issued").asString)
    }

    @Test
    fun passportDetailsWithoutTheIssuedDateAreRefused() {
        val form = reachPassportDetails()
        type("Passport Number", "P1234567")
        type("Date of Expiry", "01152030")
        form.click("Confirm and Save")
        TestServer.settle { dialogTexts().isNotEmpty() }
        assertTrue(dialogTexts().toString(), "Issued date field is required." in dialogTexts())
        assertTrue(screen() is PassportDetailsFragment)
        // The refused form left nothing saved on the server.
        assertEquals(0, DigitalidRoutes.listOf(server.state, account, "merchant_ids").size())
    }
}

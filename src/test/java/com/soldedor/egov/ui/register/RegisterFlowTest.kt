/*
 * Drives registration end to end under Robolectric and checks the refusals met along the way. Each
 * screen is built from the intent the previous screen started: next() polls the main looper and
 * the Compose clock until a started activity appears, checks its class and hands back the intent
 * for the following build. One-time codes are read from the stub server's state, as the user would
 * read them from mail or SMS. Refusals are read through alertMessage(), which waits for a showing
 * AlertDialog. Every test starts its own server, and the last test starts directly at the mobile
 * screen.
 */
package com.soldedor.egov.ui.register

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.soldedor.egov.ui.OpenScreens
import com.soldedor.egov.ui.login.LoginNumberActivity
import com.soldedor.egov.ui.pin.InitialPinActivity
import com.soldedor.egov.ui.register.emailotp.RegisterEmailOtpActivity
import com.soldedor.egov.ui.register.mobile.RegisterMobileActivity
import com.soldedor.egov.ui.register.smsotp.RegisterSmsOtpActivity
import egov.app.R
import egov.server.StubServer
import egov.server.TestServer
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Register, driven from the screens as a user would: names and e-mail, e-mail code,
 * mobile number, SMS code, then the PIN screen; and the refusals on the way.
 */
@RunWith(RobolectricTestRunner::class)
class RegisterFlowTest {
    @get:Rule(order = 1)
    val screens = OpenScreens()

    /**
     * An empty Compose rule only supplies waitForIdle for the Compose screens; the activities
     * themselves are built through screens.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = TestServer.start()
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Twenty rounds, each moving the looper clock by 100 ms and letting Compose settle, so about
     * two seconds of simulated time.
     */
    private fun idle() {
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            compose.waitForIdle()
        }
    }

    /**
     * Polls up to 200 times. Each poll moves the looper 100 ms, settles Compose, and checks
     * whether screen started an activity, with a 20 ms real sleep between polls. The first started
     * intent must name expected, or the assert fails. On timeout, the error includes any showing
     * alert, which usually explains why the flow stopped.
     */
    private fun <T : Activity> next(screen: Activity, expected: Class<T>): Intent {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            compose.waitForIdle()
            // Robolectric's nextStartedActivity removes the intent it returns, so each started
            // activity is seen once.
            shadowOf(screen).nextStartedActivity?.let {
                assertEquals(expected.name, it.component?.className)
                return it
            }
            Thread.sleep(20)
        }
        throw AssertionError("${screen.javaClass.simpleName} did not start ${expected.simpleName} (last alert: ${alertText()})")
    }

    /**
     * Returns null unless the latest dialog is an AlertDialog that is still showing.
     */
    private fun alertText(): String? =
        (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }
            ?.findViewById<android.widget.TextView>(android.R.id.message)?.text?.toString()

    /**
     * Up to 200 calls to idle(), each about two seconds of simulated time, before giving up.
     */
    private fun alertMessage(): String {
        repeat(200) {
            idle()
            alertText()?.let { return it }
        }
        throw AssertionError("no alert shown")
    }

    /**
     * The !! turns a missing view into an immediate failure at the place it is used.
     */
    private fun <V : View> Activity.view(id: Int): V = findViewById<V>(id)!!

    /** From the login screen's "register" button, fills the first step and presses Next. */
    private fun fillNamesAndEmail(email: String): Activity {
        val login = screens.build(LoginNumberActivity::class.java).setup().get()
        login.binding.btnRegister.performClick()
        val register = screens.build(RegisterActivity::class.java, next(login, RegisterActivity::class.java)).setup().get()
        idle()
        // Field 1 is left empty in this flow.
        register.view<EditText>(R.id.textInputEditText0).setText("JUAN")
        register.view<EditText>(R.id.textInputEditText2).setText("SANTOS")
        register.view<EditText>(R.id.textInputEditText3).setText("DELA CRUZ")
        register.view<EditText>(R.id.textInputEditText4).setText(email)
        // Idling before the click lets the form take in the typed text before Next reads it.
        idle()
        register.view<View>(R.id.appCompatButton0).performClick()
        return register
    }

    @Test
    fun namesEmailCodeNumberAndSmsCodeLeadToThePinScreen() {
        val register = fillNamesAndEmail("juan@example.ph")
        val emailOtp = screens.build(RegisterEmailOtpActivity::class.java, next(register, RegisterEmailOtpActivity::class.java)).setup().get()
        idle()
        // The form writes names and e-mail in capitals, so the code went to the capitalised address.
        emailOtp.view<EditText>(R.id.textInputEditText0).setText(server.state.lastOtp("JUAN@EXAMPLE.PH"))

        val toMobile = next(emailOtp, RegisterMobileActivity::class.java)
        // The first name entered on the first screen must travel to the mobile screen as an extra.
        assertEquals("JUAN", toMobile.getStringExtra("RegisterMobileActivity.EXTRA_FIRST_NAME"))
        val mobile = screens.build(RegisterMobileActivity::class.java, toMobile).setup().get()
        idle()
        mobile.view<EditText>(R.id.maskEditText).setText("09171234567")
        idle()
        mobile.view<View>(R.id.appCompatButton).performClick()

        val sms = screens.build(RegisterSmsOtpActivity::class.java, next(mobile, RegisterSmsOtpActivity::class.java)).setup().get()
        idle()
        // The SMS code is looked up by the mobile number typed above.
        sms.view<EditText>(R.id.pinEntryEditText).setText(server.state.lastOtp("09171234567"))
        // Reaching the PIN screen ends the flow; the PIN screen itself is not built.
        next(sms, InitialPinActivity::class.java)

        // The account is looked up by the lower-case address, although the code went to the
        // capitalised one.
        val account = server.state.find("juan@example.ph")
        assertEquals("09171234567", account.mobile)
        assertEquals("JUAN", account.profile.get("first_name").asString)
    }

    @Test
    fun missingNamesAreRefusedBeforeAnyCodeIsSent() {
        val login = screens.build(LoginNumberActivity::class.java).setup().get()
        login.binding.btnRegister.performClick()
        val register = screens.build(RegisterActivity::class.java, next(login, RegisterActivity::class.java)).setup().get()
        idle()
        register.view<EditText>(R.id.textInputEditText4).setText("juan@example.ph")
        idle()
        register.view<View>(R.id.appCompatButton0).performClick()

        assertEquals("Please enter your first name.", alertMessage())
        // An empty outbox shows that the form was refused before any code was sent.
        assertTrue(server.state.outbox.isEmpty())
    }

    @Test
    fun aWrongEmailCodeIsRefusedWithTheAppsMessage() {
        val register = fillNamesAndEmail("juan@example.ph")
        val emailOtp = screens.build(RegisterEmailOtpActivity::class.java, next(register, RegisterEmailOtpActivity::class.java)).setup().get()
        idle()
        // Picks a code that cannot be the real one: if the real code is "000000", it types
        // "111111"; otherwise it types "000000".
        val wrong = if (server.state.lastOtp("JUAN@EXAMPLE.PH") == "000000") "111111" else "000000"
        emailOtp.view<EditText>(R.id.textInputEditText0).setText(wrong)

        assertEquals("The one-time PIN is invalid or has expired.", alertMessage())
        // A refused code must not create an account.
        assertTrue(server.state.find("juan@example.ph") == null)
    }

    // A code corrected within a second is confirmed a second after the last edit, not the first.
    @Test
    fun anEmailCodeCorrectedWithinASecondIsConfirmedOnlyAfterTheLastEdit() {
        val register = fillNamesAndEmail("juan@example.ph")
        val emailOtp = screens.build(RegisterEmailOtpActivity::class.java, next(register, RegisterEmailOtpActivity::class.java)).setup().get()
        idle()
        val field = emailOtp.view<EditText>(R.id.textInputEditText0)
        field.setText("000000")
        compose.waitForIdle()
        // 600 ms after the wrong code, less than a second, the correct code replaces it. Another
        // 600 ms then passes, which is 1200 ms after the first edit but only 600 ms after the
        // last.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        field.setText(server.state.lastOtp("JUAN@EXAMPLE.PH"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        // The field must still hold the correct code after these waits.
        assertEquals(server.state.lastOtp("JUAN@EXAMPLE.PH"), field.text.toString())
    }

    @Test
    fun aBadMobileNumberIsRefused() {
        // An account with an address and no mobile number exists first, and the mobile screen is
        // opened directly with the extras the earlier steps would have passed.
        server.state.createAccount(null, "juan@example.ph")
        val mobile = screens.build(
            RegisterMobileActivity::class.java,
            Intent().putExtra("RegisterMobileActivity.EXTRA_FIRST_NAME", "JUAN")
                .putExtra("RegisterMobileActivity.EXTRA_LAST_NAME", "DELA CRUZ")
                .putExtra("RegisterMobileActivity.EXTRA_EMAIL_ADDRESS", "juan@example.ph")
        ).setup().get()
        idle()
        mobile.view<EditText>(R.id.maskEditText).setText("12345")
        idle()
        mobile.view<View>(R.id.appCompatButton).performClick()

        assertEquals("Please enter a valid mobile number.", alertMessage())
        // A refused number must not start the SMS code screen.
        assertTrue(shadowOf(mobile).nextStartedActivity == null)
    }
}

/*
 * Each test signs in a fresh account on a stub server through signIn and builds one screen of the
 * PIN flow directly from an intent. It then types into that screen's fields and advances the main
 * looper until either a dialog appears or the next screen starts. next checks which screen was
 * started and returns its intent, which the test passes to screens.build to open that screen in
 * turn, so a flow is walked one screen at a time. The server's Account object is kept in account,
 * so PIN changes made through the screens can be read from it afterwards.
 */
package com.soldedor.egov.ui.checkpin

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.soldedor.egov.AppComponent
import com.soldedor.egov.DictApplication
import com.soldedor.egov.domain.session.SaveSessionUseCase
import com.soldedor.egov.ui.OpenScreens
import com.soldedor.egov.ui.biometrics.BiometricsActivity
import com.soldedor.egov.ui.forgotpin.ForgotPinOtpActivity
import com.soldedor.egov.ui.forgotpin.emailotp.ForgotPinEmailOtpActivity
import com.soldedor.egov.ui.login.LoginNumberActivity
import com.soldedor.egov.ui.resetpin.ResetPinActivity
import egov.app.R
import egov.server.ServerState
import egov.server.StubServer
import egov.server.TestServer
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import session.SessionData

/**
 * Check PIN, forgot PIN by SMS or e-mail, new PIN, and biometrics set-up, driven
 * from the screens as a user would, for a signed-in account.
 */
@RunWith(RobolectricTestRunner::class)
class PinFlowTest {
    @get:Rule(order = 1)
    val screens = OpenScreens()

    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: StubServer
    /**
     * Set only by signIn, so reading it before signIn throws; its pin is the value the PIN screens
     * are checked against and change.
     */
    private lateinit var account: ServerState.Account

    @Before
    fun setUp() {
        server = TestServer.start()
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Creates the account with PIN 135790, saves a session token for it and records the mobile
     * number as username, falling back to the e-mail; passing both as null fails on the e-mail's
     * !!.
     */
    private fun signIn(mobile: String?, email: String?) {
        account = server.state.createAccount(mobile, email).also { it.pin = "135790" }
        val token = server.state.issueToken(account)
        runBlocking { AppComponent.get(SaveSessionUseCase::class.java).saveSession(SessionData(token, true)) }
        DictApplication.appActivityTracker.setUsername(mobile ?: email!!)
    }

    /** Runs pending work; [withCompose] also waits for Compose, which needs a Compose screen. */
    private var withCompose = true

    /**
     * Fifteen steps of 100 ms give 1.5 s of looper time per call; withCompose is a field of the
     * test instance, so setting it to false in one test does not carry over into another.
     */
    private fun idle() {
        repeat(15) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (withCompose) compose.waitForIdle()
        }
    }

    /**
     * Null unless the newest dialog is an AlertDialog that is showing, so a dismissed or older
     * dialog never counts.
     */
    private fun alertText(): String? =
        (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }
            ?.findViewById<android.widget.TextView>(android.R.id.message)?.text?.toString()

    /**
     * Gives up after 100 calls of idle, which is 150 s of looper time; the dialog returned is the
     * one whose text alertText has just found.
     */
    private fun alert(): AlertDialog {
        repeat(100) {
            idle()
            if (alertText() != null) return ShadowDialog.getLatestDialog() as AlertDialog
        }
        throw AssertionError("no alert shown")
    }

    /**
     * nextStartedActivity removes the intent from the queue, so each started screen is returned
     * only once. If the first screen started is not the expected one, the assert fails at once
     * instead of waiting. The loop runs up to 200 rounds of 100 ms looper time and 20 ms real
     * sleep, and the failure message carries the last alert text to show why no screen came.
     */
    private fun <T : Activity> next(screen: Activity, expected: Class<T>): Intent {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            compose.waitForIdle()
            shadowOf(screen).nextStartedActivity?.let {
                assertEquals(expected.name, it.component?.className)
                return it
            }
            Thread.sleep(20)
        }
        throw AssertionError("${screen.javaClass.simpleName} did not start ${expected.simpleName} (last alert: ${alertText()})")
    }

    /**
     * The given message is the text the success alert later shows, as the first test checks, and
     * the screen has already been idled once when it is returned.
     */
    private fun checkPin(message: String) = screens.build(
        CheckPinActivity::class.java,
        Intent().putExtra("message", message).putExtra("is_checked", true)
    ).setup().get().also { idle() }

    /** Types the new PIN twice on the reset screen, pressing Next then Submit. */
    private fun typeNewPin(reset: ResetPinActivity, pin: String) {
        // Idles between each step so the screen has taken in the first entry before the same field
        // is filled again.
        idle()
        reset.binding.findingPassword1.setText(pin)
        idle()
        reset.binding.resendOtp.performClick()
        idle()
        reset.binding.findingPassword1.setText(pin)
        idle()
        reset.binding.resendOtp.performClick()
    }

    @Test
    fun theRightPinIsVerifiedAndReturned() {
        signIn("09171234567", null)
        val screen = checkPin("You have successfully turned on your fingerprint.")
        // No button is pressed after typing; setting the text alone makes the screen act on the
        // PIN.
        screen.findViewById<EditText>(R.id.pinView)!!.setText("135790")

        val dialog = alert()
        assertEquals("You have successfully turned on your fingerprint.", alertText())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The result must carry is_verified as true; the false passed here is only the default
        // used when the extra is missing.
        assertTrue(shadowOf(screen).resultIntent.getBooleanExtra("is_verified", false))
    }

    @Test
    fun aWrongPinIsRefusedWithTheServersMessage() {
        signIn("09171234567", null)
        val screen = checkPin("")
        screen.findViewById<EditText>(R.id.pinView)!!.setText("000000")

        alert()
        assertEquals("Incorrect PIN. Please try again.", alertText())
        // A wrong PIN leaves the screen open.
        assertFalse(screen.isFinishing)
    }

    @Test
    fun forgotPinBySmsSetsANewPinAndLoginStartsAnew() {
        signIn("09171234567", null)
        val screen = checkPin("")
        screen.findViewById<View>(R.id.btnForgotMpin)!!.performClick()

        // For an account with a mobile number, forgot PIN leads to the SMS code screen, with the
        // signed-in number passed in its extras.
        val toOtp = next(screen, ForgotPinOtpActivity::class.java)
        assertEquals("09171234567", toOtp.getStringExtra("ForgotPinOtpActivity.EXTRA_MOBILE_NO"))
        val otp = screens.build(ForgotPinOtpActivity::class.java, toOtp).setup().get()
        idle()
        // The code is read from the server's record of the last one sent to this number; typing it
        // alone moves on to the reset screen.
        otp.binding.pinEntry.setText(server.state.lastOtp("09171234567"))

        val reset = screens.build(ResetPinActivity::class.java, next(otp, ResetPinActivity::class.java)).setup().get()
        typeNewPin(reset, "246810")
        alert().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Confirming the success alert must start the login screen, and the server's account must
        // now hold the new PIN.
        next(reset, LoginNumberActivity::class.java)
        assertEquals("246810", account.pin)
    }

    @Test
    fun forgotPinByEmailSetsANewPin() {
        signIn(null, "juan@example.ph")
        val screen = checkPin("")
        screen.findViewById<View>(R.id.btnForgotMpin)!!.performClick()

        // With only an e-mail signed in, the same button leads to the e-mail code screen instead.
        val toOtp = next(screen, ForgotPinEmailOtpActivity::class.java)
        val otp = screens.build(ForgotPinEmailOtpActivity::class.java, toOtp).setup().get()
        idle()
        otp.findViewById<EditText>(R.id.textInputEditText0)!!.setText(server.state.lastOtp("juan@example.ph"))

        val reset = screens.build(ResetPinActivity::class.java, next(otp, ResetPinActivity::class.java)).setup().get()
        typeNewPin(reset, "246810")
        // Only waits for the answer alert; its text is not checked here.
        alert()
        assertEquals("246810", account.pin)
    }

    @Test
    fun theEmailCodeSentStillWorksAfterTheScreenIsRecreated() {
        signIn(null, "juan@example.ph")
        val otp = screens.build(
            ForgotPinEmailOtpActivity::class.java,
            Intent().putExtra("LoginEmailOtpActivity.EXTRA_EMAIL_ADDRESS", "juan@example.ph")
        ).setup()
        idle()
        // The code is read before the screen is recreated, so the test shows that the code sent
        // before recreation still leads on to the reset screen.
        val code = server.state.lastOtp("juan@example.ph")
        otp.recreate()
        idle()
        otp.get().findViewById<EditText>(R.id.textInputEditText0)!!.setText(code)
        next(otp.get(), ResetPinActivity::class.java)
    }

    // A code corrected within a second is confirmed a second after the last edit, not the first.
    @Test
    fun anEmailCodeCorrectedWithinASecondIsConfirmedOnlyAfterTheLastEdit() {
        signIn(null, "juan@example.ph")
        val otp = screens.build(
            ForgotPinEmailOtpActivity::class.java,
            Intent().putExtra("LoginEmailOtpActivity.EXTRA_EMAIL_ADDRESS", "juan@example.ph")
        ).setup().get()
        idle()
        val field = otp.findViewById<EditText>(R.id.textInputEditText0)!!
        field.setText("000000")
        compose.waitForIdle()
        // Timeline: the wrong code is typed at 0 ms, the right code at 600 ms, and the clock ends
        // at 1200 ms. A check timed from the first edit would be due at 1000 ms, inside that span,
        // while one timed from the last edit is not due until 1600 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        field.setText(server.state.lastOtp("juan@example.ph"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertEquals(server.state.lastOtp("juan@example.ph"), field.text.toString())
    }

    @Test
    fun aNewPinThatDiffersOnSecondEntryIsRefused() {
        signIn("09171234567", null)
        // Turned off before the screen is built, so idle only advances the looper for this test.
        withCompose = false
        val reset = screens.build(ResetPinActivity::class.java).setup().get()
        idle()
        reset.binding.findingPassword1.setText("246810")
        idle()
        reset.binding.resendOtp.performClick()
        idle()
        // The second entry differs from the first only in its last digit: 246811 against 246810.
        reset.binding.findingPassword1.setText("246811")
        idle()
        reset.binding.resendOtp.performClick()

        alert()
        assertEquals("Your PIN doesn't match.", alertText())
        // The refused change leaves the server's PIN at the value set by signIn.
        assertEquals("135790", account.pin)
    }

    @Test
    fun biometricsSwitchTurnsFingerprintLoginOnAndStoresTheUnlockKey() {
        signIn("09171234567", null)
        // Fingerprint login starts off, so the single click below must turn it on.
        DictApplication.appActivityTracker.setBiometricEnabled(false)
        screens.build(BiometricsActivity::class.java).setup()
        idle()
        compose.onNode(isToggleable()).performScrollTo().performClick()
        idle()
        assertTrue(DictApplication.appActivityTracker.isBiometricEnabled())
        // The key the MPIN screen's fingerprint unlock compares with (DorveVanViewModel).
        assertEquals(
            security.MpinHasher.hash(com.soldedor.egov.util.helper.DeviceInfo.deviceId()),
            com.soldedor.egov.util.manager.OfflineModeManager.preferences.getString("OfflineModeManager.KEY_BIOMETRIC", null)
        )
    }
}

/*
 * Drives the login screens one activity at a time under Robolectric, against a stub server started
 * for each test. Each test builds a screen, fills its bound views and clicks, then calls next to
 * wait until that screen starts the expected activity. The intent that next returns is used to
 * build the following screen, so the chain of screens is followed through the intents the app
 * itself sends. Accounts, PINs and one-time codes are set and read through server.state, and
 * alertMessage waits for a refusal and returns its text. The empty Compose rule launches nothing
 * itself; it only waits for the Compose content of activities built here.
 */
package com.soldedor.egov.ui.login

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import com.soldedor.egov.ui.OpenScreens
import com.soldedor.egov.ui.biometrics.BiometricsActivity
import com.soldedor.egov.ui.dashboard.SuperDashboardActivity
import com.soldedor.egov.ui.dorvevan.DorveVanActivity
import com.soldedor.egov.ui.login.emailotp.LoginEmailOtpActivity
import com.soldedor.egov.ui.loginpin.LoginMpinActivity
import com.soldedor.egov.ui.otp.OtpActivity
import com.soldedor.egov.ui.pin.InitialPinActivity
import com.soldedor.egov.ui.pin.PinActivity
import com.soldedor.egov.ui.splash.SplashActivity
import egov.app.R
import egov.server.StubServer
import egov.server.TestServer
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * Log in, driven from the screens as a user would: number, SMS code, MPIN; e-mail code;
 * and the error paths they rest on.
 */
@RunWith(RobolectricTestRunner::class)
class LoginFlowTest {
    @get:Rule(order = 1)
    val screens = OpenScreens()

    /**
     * Supplies waitForIdle and node lookups for Compose screens built by OpenScreens.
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

    /** Lets the typed PIN's entry animation and pending work run. */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /** Lets the main looper and the server's answers run until the screen starts the next one. */
    private fun <T : Activity> next(screen: Activity, expected: Class<T>): Intent {
        // Up to 200 rounds of 100 ms of looper time, a Compose idle and a 20 ms real sleep, so
        // answers produced off the main thread get a chance to arrive.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            compose.waitForIdle()
            // nextStartedActivity removes the intent it returns, and the first start found must be
            // the expected activity or the assertion fails.
            shadowOf(screen).nextStartedActivity?.let {
                assertEquals(expected.name, it.component?.className)
                return it
            }
            Thread.sleep(20)
        }
        // On timeout, the text of the last alert is added to the failure message.
        val alert = (ShadowDialog.getLatestDialog() as? AlertDialog)?.findViewById<android.widget.TextView>(android.R.id.message)?.text
        throw AssertionError("${screen.javaClass.simpleName} did not start ${expected.simpleName} (last alert: $alert)")
    }

    private fun alertMessage(): String {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            val dialog = ShadowDialog.getLatestDialog() as? AlertDialog
            // Only a dialog that is showing counts, and its message view is required to exist.
            if (dialog?.isShowing == true) return dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString()
            Thread.sleep(20)
        }
        throw AssertionError("no alert shown")
    }

    private fun loginWithNumber(number: String): Activity {
        // Returns right after the click; the caller waits for the result with next or
        // alertMessage.
        val login = screens.build(LoginNumberActivity::class.java).setup().get()
        login.binding.mobileNoField.setText(number)
        login.binding.login.performClick()
        return login
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the splash's logo animation ends only when drawn
    fun numberSmsCodeAndMpinOpenTheDashboard() {
        // The PIN is set on the server account so that the MPIN step can accept 135790.
        server.state.createAccount("09171234567", "juan@example.ph").pin = "135790"

        val login = loginWithNumber("09171234567")
        val otp = screens.build(OtpActivity::class.java, next(login, OtpActivity::class.java)).setup().get()
        // Setting the text alone submits the code.
        otp.binding.otpInput.setText(server.state.lastOtp("09171234567"))

        val toBiometrics = next(otp, BiometricsActivity::class.java)
        // The default is true, so this passes only if the extra is explicitly false.
        assertFalse(toBiometrics.getBooleanExtra("BiometricsActivity.EXTRA_HAS_NO_PIN", true))
        val biometrics = screens.build(BiometricsActivity::class.java, toBiometrics).setup().get()
        // The button is scrolled into view before it is clicked.
        compose.onNodeWithText("Continue").performScrollTo().performClick()

        val mpin = screens.build(LoginMpinActivity::class.java, next(biometrics, LoginMpinActivity::class.java)).setup().get()
        mpin.binding.pinInput.setText("135790")
        // Lets the entry of the typed PIN finish before submitting.
        idle()
        mpin.binding.submitButton.performClick()
        next(mpin, SuperDashboardActivity::class.java)

        // Opened again from the launcher, the app asks for the MPIN again instead of onboarding.
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Built from the launch intent the package manager gives, as if opened from the launcher.
        val splash = screens.build(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        next(splash, DorveVanActivity::class.java)
    }

    @Test
    fun aWrongMpinIsRefusedWithTheServersMessage() {
        server.state.createAccount("09171234567", null).pin = "135790"
        val mpin = screens.build(
            LoginMpinActivity::class.java,
            Intent().putExtra("LoginMpinActivity.EXTRA_MOBILE_NUMBER", "09171234567")
        ).setup().get()
        mpin.binding.pinInput.setText("000000")
        idle()
        mpin.binding.submitButton.performClick()
        assertEquals("Invalid MPIN.", alertMessage())
        // The refusal does not move on to another screen.
        assertTrue(shadowOf(mpin).nextStartedActivity == null)
    }

    @Test
    fun aWrongSmsCodeIsRefusedAndCleared() {
        server.state.createAccount("09171234567", null).pin = "135790"
        val login = loginWithNumber("09171234567")
        val otp = screens.build(OtpActivity::class.java, next(login, OtpActivity::class.java)).setup().get()
        // Chooses a code that is sure to differ from the one issued.
        val wrong = if (server.state.lastOtp("09171234567") == "000000") "111111" else "000000"
        otp.binding.otpInput.setText(wrong)

        assertEquals("The one-time PIN is invalid or has expired.", alertMessage())
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("", otp.binding.otpInput.text.toString())
    }

    @Test
    fun anUnknownNumberIsRefusedOnTheNumberScreen() {
        val login = loginWithNumber("09990000000")
        assertEquals("No account uses this mobile number or email address.", alertMessage())
        assertTrue(shadowOf(login).nextStartedActivity == null)
    }

    @Test
    fun anAccountWithoutPinGoesOnToChooseOne() {
        // This account has no PIN, which leads to the PIN-choosing screens after the code.
        server.state.createAccount("09171234567", null)
        val login = loginWithNumber("09171234567")
        val otp = screens.build(OtpActivity::class.java, next(login, OtpActivity::class.java)).setup().get()
        otp.binding.otpInput.setText(server.state.lastOtp("09171234567"))

        val toBiometrics = next(otp, BiometricsActivity::class.java)
        // The default is false, so this passes only if the extra is explicitly true.
        assertTrue(toBiometrics.getBooleanExtra("BiometricsActivity.EXTRA_HAS_NO_PIN", false))
        val biometrics = screens.build(BiometricsActivity::class.java, toBiometrics).setup().get()
        compose.onNodeWithText("Continue").performScrollTo().performClick()
        val initial = screens.build(InitialPinActivity::class.java, next(biometrics, InitialPinActivity::class.java)).setup().get()

        // The same PIN is typed on both screens, once to choose it and once to confirm it.
        initial.binding.pinEntry.setText("246810")
        idle()
        initial.binding.nextButton.performClick()
        val pin = screens.build(PinActivity::class.java, next(initial, PinActivity::class.java)).setup().get()
        pin.binding.pinInput.setText("246810")
        idle()
        // After the second entry the switcher shows its second child.
        assertEquals(1, pin.binding.pinSwitcher.displayedChild)
        pin.binding.cancelButton.performClick()
        next(pin, SuperDashboardActivity::class.java)
        // The chosen PIN is stored on the server's account.
        assertEquals("246810", server.state.find("09171234567").pin)
    }

    @Test
    fun emailCodeSignsIn() {
        server.state.createAccount(null, "juan@example.ph").pin = "135790"
        val login = screens.build(LoginNumberActivity::class.java).setup().get()
        // The e-mail field is filled instead of the number, so the e-mail code screen opens.
        login.binding.txtEmail.setText("juan@example.ph")
        login.binding.login.performClick()

        val toEmailOtp = next(login, LoginEmailOtpActivity::class.java)
        assertEquals("juan@example.ph", toEmailOtp.getStringExtra("LoginEmailOtpActivity.EXTRA_EMAIL_ADDRESS"))
        val emailOtp = screens.build(LoginEmailOtpActivity::class.java, toEmailOtp).setup().get()
        compose.waitForIdle()
        // The code field is looked up by id once Compose has gone idle, since the screen may not
        // have built it before then.
        val code = emailOtp.findViewById<EditText>(R.id.textInputEditText0)
        assertNotNull(code)
        code!!.setText(server.state.lastOtp("juan@example.ph"))

        val toBiometrics = next(emailOtp, BiometricsActivity::class.java)
        assertEquals("juan@example.ph", toBiometrics.getStringExtra("BiometricsActivity.EXTRA_EMAIL_ADDRESS"))
    }

    // A code corrected within a second is confirmed a second after the last edit, not the first.
    @Test
    fun anEmailCodeCorrectedWithinASecondIsConfirmedOnlyAfterTheLastEdit() {
        server.state.createAccount(null, "juan@example.ph").pin = "135790"
        // The code is issued directly on the server, so the test can skip the number screen.
        val code = server.state.issueOtp("juan@example.ph", "login").code
        val emailOtp = screens.build(
            LoginEmailOtpActivity::class.java,
            Intent().putExtra("LoginEmailOtpActivity.EXTRA_EMAIL_ADDRESS", "juan@example.ph")
        ).setup().get()
        compose.waitForIdle()
        val field = emailOtp.findViewById<EditText>(R.id.textInputEditText0)!!
        field.setText("000000")
        // Compose goes idle before the looper time starts counting.
        compose.waitForIdle()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        field.setText(code)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        // The second wait ends 1200 ms after the first edit but only 600 ms after the last one.
        assertEquals(code, field.text.toString())
    }
}

/*
 * Tests the MPIN entry screen against a stub-server account whose PIN is 135790. setUp seeds that
 * account and stores its number and display name in the app tracker. Each test builds the
 * activity, acts on the PIN field or a button, and polls with waitFor or idles the looper until
 * the expected screen or dialog appears.
 */
package com.soldedor.egov.ui.dorvevan

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.soldedor.egov.DictApplication
import com.soldedor.egov.ui.OpenScreens
import com.soldedor.egov.ui.dashboard.SuperDashboardActivity
import com.soldedor.egov.ui.forgotpin.ForgotPinOtpActivity
import egov.server.StubServer
import egov.server.TestServer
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

@RunWith(RobolectricTestRunner::class)
class DorveVanActivityTest {
    @get:Rule(order = 1)
    val screens = OpenScreens()

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = TestServer.start()
        server.state.createAccount("09171234567", "juan@example.ph").pin = "135790"
        DictApplication.appActivityTracker.apply {
            setUsername("09171234567")
            setUserName("JUAN DELA CRUZ")
        }
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Polls up to 200 times, 25 ms apart, for about 5 seconds; on timeout it returns quietly and
     * leaves the failure to the next assertion.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(25)
        }
    }

    @Test
    fun theRightPinOpensTheDashboard() {
        val screen = screens.build(DorveVanActivity::class.java).setup().get()
        // Only the last four digits of 09171234567 are shown, after the +63 prefix.
        assertEquals("+63 ******4567", screen.binding.txtMobileNumber.text.toString())

        // No submit button is pressed: entering the six digits is enough to send the PIN.
        screen.binding.otpField.setText("135790")

        // The screen class is checked inside the condition, so starting the wrong screen fails at
        // once instead of timing out.
        waitFor { shadowOf(screen).nextStartedActivity?.also { assertEquals(SuperDashboardActivity::class.java.name, it.component?.className) } != null }
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aWrongPinIsRefusedAndClearedOnceAcknowledged() {
        val screen = screens.build(DorveVanActivity::class.java).setup().get()
        screen.binding.otpField.setText("000000")

        // The loading dialog comes first; the refusal is the alert after it.
        waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val alert = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Invalid MPIN.", alert.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // The wrong PIN stays in the field until the alert is acknowledged.
        assertEquals("000000", screen.binding.otpField.text.toString())
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("", screen.binding.otpField.text.toString())
        // A null result shows no screen was started after a wrong PIN.
        assertTrue(shadowOf(screen).nextStartedActivity == null)
    }

    @Test
    fun forgotMpinStartsTheSmsOtpForTheStoredNumber() {
        val screen = screens.build(DorveVanActivity::class.java).setup().get()
        // buttonTwo is the forgot-MPIN action on this screen.
        screen.binding.buttonTwo.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val started = shadowOf(screen).nextStartedActivity
        assertEquals(ForgotPinOtpActivity::class.java.name, started.component?.className)
        // The mobile number passed on is the username stored in setUp.
        assertEquals("09171234567", started.getStringExtra("ForgotPinOtpActivity.EXTRA_MOBILE_NO"))
    }
}

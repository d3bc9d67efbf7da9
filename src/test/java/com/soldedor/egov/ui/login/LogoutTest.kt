/*
 * Checks that logging out through the drawer's dialog ends the session on both the server and the
 * device. A token is issued by the stub server and saved through the app's SaveSessionUseCase. The
 * LogoutFragment dialog is then shown over a bare FragmentActivity and its logout button is
 * clicked. The looper is polled until the activity starts a screen; that screen must be login, the
 * server must no longer know the token, and the tracker's token must be empty.
 */
package com.soldedor.egov.ui.login

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.soldedor.egov.AppComponent
import com.soldedor.egov.DictApplication
import com.soldedor.egov.domain.session.SaveSessionUseCase
import com.soldedor.egov.ui.OpenScreens
import com.soldedor.egov.ui.drawer.logout.LogoutFragment
import egov.server.StubServer
import egov.server.TestServer
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import session.SessionData

/** Log out: the drawer's logout dialog ends the session and login starts anew. */
@RunWith(RobolectricTestRunner::class)
class LogoutTest {
    @get:Rule(order = 1)
    val screens = OpenScreens()

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = TestServer.start()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun loggingOutEndsTheSessionAndOpensLogin() {
        val account = server.state.createAccount("09171234567", null).also { it.pin = "135790" }
        val token = server.state.issueToken(account)
        // The session is saved through the app's own use case, so logout finds it where the app
        // keeps it.
        runBlocking { AppComponent.get(SaveSessionUseCase::class.java).saveSession(SessionData(token, true)) }

        val activity = screens.build(FragmentActivity::class.java).setup().get()
        val dialog = LogoutFragment()
        dialog.show(activity.supportFragmentManager, "logout")
        // Idles so the dialog is created before requireDialog reads its button.
        shadowOf(Looper.getMainLooper()).idle()
        dialog.requireDialog().findViewById<View>(egov.app.R.id.btnLogout)!!.performClick()

        // Up to 100 rounds of 100 ms of looper time plus a 20 ms real sleep, giving the server's
        // answer time to arrive.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            shadowOf(activity).nextStartedActivity?.let {
                assertEquals(LoginNumberActivity::class.java.name, it.component?.className)
                assertNull(server.state.accountForToken(token))
                assertEquals("", DictApplication.appActivityTracker.getToken())
                return
            }
            Thread.sleep(20)
        }
        throw AssertionError("logout did not open the login screen")
    }
}

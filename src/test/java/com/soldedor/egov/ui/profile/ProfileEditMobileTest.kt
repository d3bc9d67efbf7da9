/*
 * Checks that saving a new number on the mobile edit screen updates the account on the stub server
 * and returns navigation to the previous destination. Each test starts the stub server, creates an
 * account, and stores a session token for it before any screen is built. The test hosts the edit
 * fragment in a bare activity inside a two-destination navigation graph, so closing the screen has
 * somewhere to return to. It types a number, presses Save, and polls the main looper until the
 * route changes back.
 */
package com.soldedor.egov.ui.profile

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.textfield.TextInputEditText
import com.soldedor.egov.data.repository.store.SessionDataStore
import com.soldedor.egov.ui.OpenScreens
import com.soldedor.egov.ui.profile.edit.mobile.ProfileEditMobileFragment
import egov.app.R
import egov.server.ServerState
import egov.server.StubServer
import egov.server.TestServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The profile's mobile number is changed from its screen and the server keeps it.
@RunWith(RobolectricTestRunner::class)
class ProfileEditMobileTest {
    @get:Rule(order = 1)
    val screens = OpenScreens()

    private lateinit var server: StubServer
    private lateinit var account: ServerState.Account

    @Before
    fun setUp() {
        // A new server per test, so each account and token starts from an empty state.
        server = TestServer.start()
        account = server.state.createAccount("09171234567", "juan@example.com")
        val token = server.state.issueToken(account)
        // runBlocking makes the token write finish before the test builds the activity that reads
        // the session.
        runBlocking { SessionDataStore(ApplicationProvider.getApplicationContext()).setSessionToken(token) }
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Runs the main looper up to 1000 times with 10 ms sleeps, about ten seconds of real time, and
     * returns as soon as the condition holds. On timeout it returns quietly, and the assertions
     * that follow report the failure.
     */
    private fun idleUntil(condition: () -> Boolean) {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            // The real sleep gives threads outside the main looper, such as the server's, time to
            // answer.
            Thread.sleep(10)
        }
    }

    @Test
    fun newMobileNumberIsSavedAndTheScreenCloses() {
        val activity = screens.build(AppCompatActivity::class.java).setup().get()
        val host = NavHostFragment()
        // commitNow attaches the host at once, so its navController is usable on the next line;
        // making it primary lets it take back presses.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host)
            .setPrimaryNavigationFragment(host).commitNow()
        val nav = host.navController
        nav.graph = nav.createGraph(startDestination = "settings") {
            // A plain Fragment stands in as the start destination; it exists only so the edit
            // screen has a destination beneath it to go back to.
            fragment<Fragment>("settings")
            fragment<ProfileEditMobileFragment>("mobile")
        }
        nav.navigate("mobile")
        // Waits for the Save button to be inflated before the fields are touched.
        idleUntil { activity.findViewById<AppCompatButton>(R.id.btnSave) != null }

        // The number is typed without a prefix, as "9181234567"; the account's saved value,
        // "639181234567", carries a leading 63 that the typed text does not.
        activity.findViewById<TextInputEditText>(R.id.txtMobile)!!.setText("9181234567")
        activity.findViewById<AppCompatButton>(R.id.btnSave)!!.performClick()

        idleUntil { nav.currentDestination?.route == "settings" }
        assertEquals("639181234567", account.mobile)
        assertEquals("settings", nav.currentDestination?.route)
    }
}

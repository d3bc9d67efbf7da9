/*
 * Saves a session through SaveSessionUseCase, then reads it back through fresh
 * DefaultSessionManager and SessionDataStore objects. This shows the values were stored, not just
 * held in the objects that wrote them. WorkManager is set up before each test and all its work is
 * cancelled after it.
 */
package com.soldedor.egov.domain.session

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import com.soldedor.egov.data.repository.store.SessionDataStore
import com.soldedor.egov.util.manager.DefaultSessionManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import session.SessionData

@RunWith(RobolectricTestRunner::class)
// A plain Application: these jobs need none of the app-wide setup, and the data list builds
// and runs without the start part's classes.
@Config(application = android.app.Application::class)
class SaveSessionUseCaseTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        // Saving a session starts the session checker
        if (!WorkManager.isInitialized()) WorkManager.initialize(context, Configuration.Builder().build())
    }

    @After
    fun tearDown() {
        // Waiting on the cancel result keeps queued work from running on into the next test.
        WorkManager.getInstance(context).cancelAllWork().result.get()
    }

    @Test
    fun sessionSurvivesRestartOfTheStoreAndIsReset() = runBlocking {
        val before = System.currentTimeMillis()
        SaveSessionUseCase(SessionDataStore(context), DefaultSessionManager(context))
            .saveSession(SessionData(token = "token-1", loggedIn = true))

        // New store objects read what the first ones wrote
        val manager = DefaultSessionManager(context)
        val store = SessionDataStore(context)
        assertEquals("token-1", manager.getToken())
        assertTrue(manager.isLoggedIn())
        assertEquals("token-1", store.getSessionToken().first())
        // The last-login time is stamped during the save, so it is at least the time read just
        // before it.
        assertTrue(store.getLastLoggedInValue().first() >= before)

        manager.setUsername("09171234567")
        // The username is set just before clearing, so the empty mobile number checked below shows
        // that clearSession wipes it too.
        manager.clearSession()
        val afterReset = DefaultSessionManager(context)
        assertEquals("", afterReset.getToken())
        assertFalse(afterReset.isLoggedIn())
        assertEquals("", afterReset.getMobileNo())
    }

    @Test
    fun usernameGoesToEmailOrMobileByItsForm() {
        val manager = DefaultSessionManager(context)
        manager.setUsername("juan@example.com")
        // The second call, a mobile number, does not overwrite the email set by the first. Each
        // form goes to its own field.
        manager.setUsername("09171234567")
        assertEquals("juan@example.com", manager.getEmailAddress())
        assertEquals("09171234567", manager.getMobileNo())
    }
}

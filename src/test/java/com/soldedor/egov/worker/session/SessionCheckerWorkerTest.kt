package com.soldedor.egov.worker.session

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.soldedor.egov.data.repository.store.SessionDataStore
import com.soldedor.egov.domain.session.SaveSessionUseCase
import com.soldedor.egov.util.manager.DefaultSessionManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import session.SessionData
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
// A plain Application: these jobs need none of the app-wide setup, and the data list builds
// and runs without the start part's classes. WorkManager's statics get a sandbox of their own,
// apart from the app's WorkManager of other tests.
@Config(application = android.app.Application::class, instrumentedPackages = ["androidx.work"])
class SessionCheckerWorkerTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val store = SessionDataStore(context)

    private fun workState(): WorkInfo.State? =
        WorkManager.getInstance(context)
            .getWorkInfosByTag(SessionCheckerWorker::class.java.name).get()
            .lastOrNull()?.state

    private fun expired() = runBlocking { store.getSessionExpired().first().first }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    @Test
    fun signInStartsTheCheckerThatExpiresOldSessions(): Unit = runBlocking {
        if (!WorkManager.isInitialized()) {
            WorkManager.initialize(context, Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).build())
        }
        WorkManager.getInstance(context).cancelAllWork().result.get()

        // Signing in starts the checker, which accepts the fresh sign-in time
        SaveSessionUseCase(store, DefaultSessionManager(context)).saveSession(SessionData("token-1", true))
        waitFor { workState() == WorkInfo.State.RUNNING }
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(expired())
        assertEquals(WorkInfo.State.RUNNING, workState())

        // 16 minutes later the checker marks the session expired (it then cancels the work named
        // by the app's hidden worker name, which this host can't read)
        store.setLastLoggedInValue(System.currentTimeMillis() - 16 * 60_000L)
        waitFor { expired() }
        WorkManager.getInstance(context).cancelAllWork().result.get()
    }

    @Test
    fun aSessionExpiresWhenItsWindowEndsWithoutAnotherSignIn(): Unit = runBlocking {
        if (!WorkManager.isInitialized()) {
            WorkManager.initialize(context, Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).build())
        }
        // The other test's finished work is cleared, so the last work info is this test's
        WorkManager.getInstance(context).cancelAllWork().result.get()
        WorkManager.getInstance(context).pruneWork().result.get()
        SaveSessionUseCase(store, DefaultSessionManager(context)).saveSession(SessionData("token-1", true))
        waitFor { workState() == WorkInfo.State.RUNNING }

        // Signed in 2 seconds short of 15 minutes ago; the saved time then stays as it is
        store.setLastLoggedInValue(System.currentTimeMillis() - 15 * 60_000L + 2_000L)
        Thread.sleep(300)
        assertFalse(expired())
        waitFor { expired() }
        WorkManager.getInstance(context).cancelAllWork().result.get()
        WorkManager.getInstance(context).pruneWork().result.get()
    }
}

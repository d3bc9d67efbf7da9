/*
 * Raises uncaught errors in a worker thread and checks FireCrasher's three levels through its
 * counter, the tracked activity and the launch intent. The counter is reset to 0 before each test,
 * so every test starts at level one.
 */
package com.dravivik.firecrasher

import android.app.Activity
import android.os.Looper
import com.soldedor.egov.ui.OpenScreens
import org.junit.Rule
import org.robolectric.RobolectricTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import tracker.ActivityTracker

@RunWith(RobolectricTestRunner::class)
class CrashHandlerTest {
    @get:Rule(order = 1)
    val screens = OpenScreens()

    @Before
    fun resetCount() {
        FireCrasher.counter = 0
    }

    private fun crashInBackground() {
        val worker = Thread { throw IllegalStateException("boom") }
        worker.start()
        worker.join()
        // The join lets the error reach the handler first; idling the main looper then runs
        // whatever the handler queued there, before the assertions.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The app installs the handler; each uncaught error goes one level further. */
    @Test
    fun firstErrorRecreatesTheScreenSecondClosesItThirdRestartsTheApp() {
        val controller = screens.build(Activity::class.java).setup()
        val screen = controller.get()

        crashInBackground()
        assertEquals(1, FireCrasher.counter)
        // The tracked activity is a new one, so the first level replaced the screen.
        assertNotSame(screen, ActivityTracker.currentActivity())

        val recreated = ActivityTracker.currentActivity()!!
        crashInBackground()
        assertEquals(2, FireCrasher.counter)
        assertTrue(recreated.isFinishing)

        val another = screens.build(Activity::class.java).setup().get()
        crashInBackground()
        // The third level resets the counter and starts the package's launch activity.
        assertEquals(0, FireCrasher.counter)
        assertTrue(another.isFinishing)
        val restart = shadowOf(another).nextStartedActivity
        assertEquals(another.packageManager.getLaunchIntentForPackage(another.packageName)?.component, restart?.component)
    }
}

package com.soldedor.egov.ui.comingsoon

import android.os.Looper
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.soldedor.egov.ui.dashboard.SuperDashboardActivity
import egov.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

// The dashboard's Compose home keeps animating, so frames run only as the clock is moved on, in a
// sandbox of this class's own (as the digital-ID tests do).
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.soldedor.egov.ui.comingsoon"])
class ComingSoonFragmentTest {

    // Moves the clock on a frame's worth at a time, so the screen is attached and then bound.
    private fun settle() = repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

    @Test
    fun showsTheServiceAndGoesBack() {
        ShadowChoreographer.setPaused(true)
        val dashboard = Robolectric.buildActivity(SuperDashboardActivity::class.java).setup().get()
        val host = dashboard.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val navController = host.navController
        navController.navigate(R.id.comingSoonFragment, bundleOf("title" to "Coming Soon!", "serviceName" to "Tax filing"))
        settle()

        val screen = host.childFragmentManager.primaryNavigationFragment!!.requireView()
        assertEquals("Coming Soon!", screen.findViewById<TextView>(R.id.comingSoonTitle)!!.text.toString())
        assertEquals("Tax filing", screen.findViewById<TextView>(R.id.comingSoonSubtitle)!!.text.toString())

        screen.findViewById<android.view.View>(R.id.backBtn)!!.performClick()
        settle()
        assertEquals(R.id.nav_home, navController.currentDestination?.id)
    }
}

/*
 * Opens the dashboard and navigates its nav controller to the coming-soon destination, passing a
 * title and a service name as arguments. It checks both texts on the screen shown, then checks
 * that the screen's back button returns to the home destination.
 */
package com.soldedor.egov.ui.comingsoon

import android.os.Looper
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.soldedor.egov.ui.OpenScreens
import com.soldedor.egov.ui.dashboard.SuperDashboardActivity
import egov.app.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ComingSoonFragmentTest {
    @get:Rule(order = 1)
    val screens = OpenScreens()

    // Moves the clock on a frame's worth at a time, so the screen is attached and then bound.
    private fun settle() = repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

    @Test
    fun showsTheServiceAndGoesBack() {
        val dashboard = screens.build(SuperDashboardActivity::class.java).setup().get()
        val host = dashboard.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val navController = host.navController
        // The argument keys title and serviceName are the ones whose values the assertions below
        // expect in the title and subtitle.
        navController.navigate(R.id.comingSoonFragment, bundleOf("title" to "Coming Soon!", "serviceName" to "Tax filing"))
        settle()

        // The primary navigation fragment is the destination just navigated to; its view is read
        // only after settle has run.
        val screen = host.childFragmentManager.primaryNavigationFragment!!.requireView()
        assertEquals("Coming Soon!", screen.findViewById<TextView>(R.id.comingSoonTitle)!!.text.toString())
        assertEquals("Tax filing", screen.findViewById<TextView>(R.id.comingSoonSubtitle)!!.text.toString())

        screen.findViewById<android.view.View>(R.id.backBtn)!!.performClick()
        settle()
        assertEquals(R.id.nav_home, navController.currentDestination?.id)
    }
}

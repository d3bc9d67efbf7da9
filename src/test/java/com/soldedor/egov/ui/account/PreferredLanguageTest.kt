/*
 * Builds a graph by route in a bare FragmentActivity: a plain Fragment at the start route and the
 * preferred language screen. The test then navigates forward and back.
 */
package com.soldedor.egov.ui.account

import androidx.fragment.app.FragmentActivity
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import com.soldedor.egov.ui.OpenScreens
import com.soldedor.egov.ui.account.preferredlanguage.PreferredLanguageFragment
import com.soldedor.egov.ui.digitalid.ComposeScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The preferred language screen opens from the account settings and goes back.
@RunWith(RobolectricTestRunner::class)
class PreferredLanguageTest {
    @get:Rule(order = 1)
    val screens = OpenScreens()

    @Test
    fun preferredLanguageShowsItsTitleAndGoesBack() {
        val activity = screens.build(FragmentActivity::class.java).setup().get()
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        val nav = host.navController
        // The plain Fragment at the start route shows nothing, so any text found after navigating
        // comes from the language screen.
        nav.graph = nav.createGraph(startDestination = "account") {
            fragment<androidx.fragment.app.Fragment>("account")
            fragment<PreferredLanguageFragment>("language")
        }
        nav.navigate("language")
        val screen = ComposeScreen { activity.window.decorView }
        screen.settle()
        assertTrue(screen.texts().toString(), screen.hasText("Preferred Language"))
        // The primary navigation fragment is the screen on top of the host's back stack.
        assertTrue(host.childFragmentManager.primaryNavigationFragment is PreferredLanguageFragment)

        // A back press through the activity's dispatcher is handled by the navigation host, which
        // pops back to the account route.
        activity.onBackPressedDispatcher.onBackPressed()
        screen.settle()
        assertEquals("account", nav.currentDestination?.route)
    }
}

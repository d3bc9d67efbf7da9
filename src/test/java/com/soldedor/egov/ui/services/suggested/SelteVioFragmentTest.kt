/*
 * Hosts the "My services" fragment alone in a plain AppCompatActivity, over a stub server that
 * allows three favourites and offers two suggested services. The test taps the second offering and
 * presses back. It waits for the confirmation dialog, accepts it, and then waits until the server
 * has stored the pick.
 */
package com.soldedor.egov.ui.services.suggested

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.google.gson.JsonObject
import com.soldedor.egov.ui.OpenScreens
import egov.server.StubServer
import egov.server.TestServer
import egov.server.routes.HomeRoutes
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

// "My services": the user taps an offered service (it fills the first empty slot), leaves with
// back, confirms "Update", and the server keeps the choice.
@Config(qualifiers = "w411dp-h2000dp")
@RunWith(RobolectricTestRunner::class)
class SelteVioFragmentTest {
    @get:Rule(order = 1)
    val screens = OpenScreens()

    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = TestServer.start()
        val c = HomeRoutes.catalogue(server.state)
        // Three slots; the tapped service goes into the first empty one.
        c.favoriteMaxCount = 3
        // The offered services get ids 100 and 101, with label equal to name.
        c.suggested += listOf("NBI Clearance", "PhilHealth").mapIndexed { i, name ->
            JsonObject().apply { addProperty("id", 100 + i); addProperty("name", name); addProperty("label", name) }
        }
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun aTappedServiceIsSavedWhenLeavingWithUpdate() {
        val host = screens.build(AppCompatActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, SelteVioFragment()).commitNow()
        TestServer.settle { compose.onAllNodesWithText("PhilHealth").fetchSemanticsNodes().isNotEmpty() }

        compose.onNodeWithText("PhilHealth").performClick()
        // Back goes through the dispatcher, so the fragment's back handling runs and asks for
        // confirmation.
        host.onBackPressedDispatcher.onBackPressed()
        TestServer.settle { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The dialog is an appcompat AlertDialog, so its title is read from alertTitle and its
        // positive button through getButton.
        val confirm = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals("Update your services?", confirm.findViewById<android.widget.TextView>(androidx.appcompat.R.id.alertTitle)?.text?.toString())
        confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()

        // Saving happens after the dialog closes, so the test waits for the server's stored
        // favourites to become non-empty.
        TestServer.settle { HomeRoutes.catalogue(server.state).favorites[""]?.isNotEmpty() == true }
        // Only the tapped service is stored; the other two slots stayed empty.
        assertEquals(listOf("PhilHealth"), HomeRoutes.catalogue(server.state).favorites[""]!!.map { it.get("name").asString })
    }
}

/*
 * Drives the dashboard's national agencies screen against a stub server that holds two agencies
 * and a signed-in verified account; only one agency is flagged with sub-agencies. current() finds
 * the child fragment on top, and agencyRow scans the RecyclerView's laid-out rows for a title.
 * agencyRow returns null until the row exists, so it can be polled inside settle. The tests follow
 * the sub-agency path to the SSO launch, check that with_sso 0 is passed on, and check paging when
 * two end-of-list events overlap.
 */
package com.soldedor.egov.ui.services.nga

import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.fragment.app.Fragment
import com.google.gson.JsonObject
import com.soldedor.egov.DictApplication
import com.soldedor.egov.data.repository.store.SessionDataStore
import com.soldedor.egov.ui.OpenScreens
import com.soldedor.egov.ui.dashboard.SuperDashboardActivity
import com.soldedor.egov.ui.services.sub_agency.SubAgencyFragment
import egov.server.StubServer
import egov.server.TestServer
import egov.server.routes.HomeRoutes
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import session.SessionData

// From the home screen the national agencies' service lists the server's agencies; an agency with
// sub-agencies opens them, and a sub-agency opens its partner's sign-in screen.
@Config(qualifiers = "w411dp-h2000dp")
@RunWith(RobolectricTestRunner::class)
class NGAServiceFragmentTest {
    @get:Rule(order = 1)
    val screens = OpenScreens()

    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = TestServer.start()
        val account = server.state.createAccount("09171234567", "juan@example.ph")
        account.profile.addProperty("kyc_level", "Verified")
        val c = HomeRoutes.catalogue(server.state)
        // A main, active service with code NGA and sequence 1 gives the home screen its "National
        // Agencies" entry.
        c.services += JsonObject().apply {
            addProperty("id", 5); addProperty("name", "National Agencies"); addProperty("code", "NGA")
            addProperty("type", "main"); addProperty("is_active", 1); addProperty("sequence", 1)
        }
        c.ngas += JsonObject().apply {
            // has_sub_agencies 1 makes a tap open SubAgencyFragment, as asserted below, instead of
            // launching a sign-in at once.
            addProperty("id", "3"); addProperty("name", "Land Transportation Office"); addProperty("is_active", 1)
            addProperty("has_sub_agencies", 1)
        }
        // This agency has no flag; its row only serves as a sign that the list is bound.
        c.ngas += JsonObject().apply { addProperty("id", "4"); addProperty("name", "Bureau of Customs"); addProperty("is_active", 1) }
        // Keyed "3", the flagged agency's id as a string, so that agency's sub-agency list holds
        // one service with a redirect URL.
        c.subAgencies["3"] = listOf(JsonObject().apply {
            addProperty("id", 31); addProperty("agency_id", 3); addProperty("name", "Driver's License")
            addProperty("is_active", 1); addProperty("redirect_url", "https://license.example.invalid")
        })
        // Signed in as the sign-in screen leaves it: the session and the data store's token.
        val token = server.state.issueToken(account)
        DictApplication.appActivityTracker.saveSession(SessionData(token = token, loggedIn = true))
        runBlocking { SessionDataStore(DictApplication.instance).setSessionToken(token) }
    }

    @After
    fun tearDown() = server.stop()

    /**
     * The activity must hold exactly one top-level fragment; the last fragment in its child
     * manager is the visible screen.
     */
    private fun current(activity: SuperDashboardActivity): Fragment =
        activity.supportFragmentManager.fragments.single().childFragmentManager.fragments.last()

    /** The agency row showing [name] in the NGA list, or null while it isn't there. */
    private fun agencyRow(activity: SuperDashboardActivity, name: String): android.view.View? {
        // Returns null while another screen is on top or the binding is gone, so polling never
        // fails on the cast.
        val list = (current(activity) as? NGAServiceFragment)?.binding?.rvServices ?: return null
        // Only rows the RecyclerView has laid out are its children, which the 2000 dp tall screen
        // gives room for; the holder cast assumes every row comes from NgaAdapter.
        return (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { row ->
            (list.getChildViewHolder(row) as nga.NgaAdapter.ViewHolder).binding.titleView.text == name
        }
    }

    @Test
    fun anAgencysSubAgencyOpensItsPartnersSignIn() {
        val activity = screens.build(SuperDashboardActivity::class.java).setup().get()
        TestServer.settle { compose.onAllNodesWithText("National Agencies").fetchSemanticsNodes().isNotEmpty() }

        compose.onNodeWithText("National Agencies").performClick()
        compose.waitForIdle()
        // Both the second agency's row and a non-null profile are awaited, because the tap on the
        // next line would be dropped if made before the profile arrives.
        TestServer.settle { compose.waitForIdle(); agencyRow(activity, "Bureau of Customs") != null && (current(activity) as NGAServiceFragment).profile != null }
        agencyRow(activity, "Land Transportation Office")!!.performClick()

        // The sub-agency's name shows only once the sub-agency screen has loaded it from the
        // server.
        TestServer.settle { compose.onAllNodesWithText("Driver's License").fetchSemanticsNodes().isNotEmpty() }
        assertEquals(SubAgencyFragment::class.java, current(activity).javaClass)
        // The header joins the agency's name with " Services".
        compose.onNodeWithText("Land Transportation Office Services").assertExists()
        compose.onNodeWithText("Driver's License").performClick()
        compose.waitForIdle()

        // The sign-in is started for result, so the for-result record is polled.
        TestServer.settle { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val started = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals("com.soldedor.egov.ui.sso.SsoActivity", started.component?.className)
        assertEquals("https://license.example.invalid", started.getStringExtra("SsoActivity.EXTRA_REDIRECT_URL"))
        assertEquals("Driver's License", started.getStringExtra("SsoActivity.EXTRA_TITLE"))
    }

    @Test
    fun anAgencyNotFlaggedForSsoOpensWithoutIt() {
        // Inserted at index 0 so it is the first row; it carries a redirect_url and with_sso 0 but
        // no sub-agency flag.
        HomeRoutes.catalogue(server.state).ngas.add(0, JsonObject().apply {
            addProperty("id", "6"); addProperty("name", "Statistics Authority"); addProperty("is_active", 1)
            addProperty("redirect_url", "https://psa.example.invalid"); addProperty("with_sso", 0)
        })
        val activity = screens.build(SuperDashboardActivity::class.java).setup().get()
        TestServer.settle { compose.onAllNodesWithText("National Agencies").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("National Agencies").performClick()
        // The screen ignores taps until the profile has come.
        TestServer.settle { compose.waitForIdle(); agencyRow(activity, "Statistics Authority") != null && (current(activity) as NGAServiceFragment).profile != null }
        agencyRow(activity, "Statistics Authority")!!.performClick()

        TestServer.settle { shadowOf(activity).peekNextStartedActivityForResult() != null }
        // The default of -1 tells a missing extra apart from the 0 the agency carries.
        assertEquals(0, shadowOf(activity).nextStartedActivityForResult.intent.getIntExtra("SsoActivity.EXTRA_WITH_SSO", -1))
    }

    @Test
    fun endOfListEventsWhileAPageLoadsFetchOnlyThatPage() {
        // Adds 23 agencies, Agency 10 to Agency 32, after the two from setUp, for 25 in all.
        HomeRoutes.catalogue(server.state).ngas += (10..32).map { JsonObject().apply { addProperty("id", "$it"); addProperty("name", "Agency $it"); addProperty("is_active", 1) } }
        val activity = screens.build(SuperDashboardActivity::class.java).setup().get()
        TestServer.settle { compose.onAllNodesWithText("National Agencies").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("National Agencies").performClick()
        // The first page holds 10: the two setUp agencies and Agency 10 to 17.
        TestServer.settle { compose.waitForIdle(); (current(activity) as? NGAServiceFragment)?.ngaList?.size == 10 }
        val nga = current(activity) as NGAServiceFragment

        // Two scroll events at the list's end, the second before the first page's answer.
        nga.viewModel.loadPaginateNgas()
        // This second call comes before the first page's answer, as a quick second scroll would.
        nga.viewModel.loadPaginateNgas()
        TestServer.settle { nga.ngaList.size >= 20 }
        // Sleeping and then running the main looper gives any further fetch started by the second
        // call time to land before the check.
        Thread.sleep(500)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // Exactly one more page is expected: 20 entries, minus the two setUp agencies, leaves
        // Agency 10 to 27. A second fetch would add Agency 28 onward or repeat names.
        assertEquals((10..27).map { "Agency $it" }, nga.ngaList.drop(2).map { it.name })
    }
}

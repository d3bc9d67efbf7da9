/*
 * Walks an address change through the app's main navigation graph, started at personal
 * information, against a stub server account that has a known PIN and a stored address.
 * openAddressForm reaches the form through the permission dialog, choose picks entries from the
 * drop-down lists, and confirmPin runs the PIN activity that saving starts and hands its result
 * back to the host. idleUntil pumps the main looper between steps. When a wait runs out it fails
 * with the current destination and the visible text. Each test ends by reading what the server's
 * profile holds.
 */
package com.soldedor.egov.ui.profile

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.ListPopupWindow
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.soldedor.egov.data.repository.store.SessionDataStore
import com.soldedor.egov.ui.OpenScreens
import com.soldedor.egov.ui.checkpin.CheckPinActivity
import com.soldedor.egov.ui.digitalid.ComposeScreen
import com.google.android.material.textfield.TextInputEditText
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

// The address is changed from personal information, in the Philippines or abroad, after the
// PIN check, and the server keeps it.
@RunWith(RobolectricTestRunner::class)
class ProfileEditAddressTest {
    @get:Rule(order = 1)
    val screens = OpenScreens()

    private lateinit var server: StubServer
    private lateinit var account: ServerState.Account
    private lateinit var activity: AppCompatActivity
    private lateinit var nav: NavController
    private lateinit var host: ActivityController<AppCompatActivity>

    @Before
    fun setUp() {
        server = TestServer.start()
        // confirmPin types the PIN set here. The profile fields give the form a starting address,
        // which the tests expect to show as Ilocos Norte, Batac and Aglipay. With this country_id,
        // the change opens the local form.
        account = server.state.createAccount("09171234567", "juan@example.com").also { it.pin = "135790" }
        account.profile.addProperty("first_name", "JUAN")
        account.profile.addProperty("last_name", "DELA CRUZ")
        account.profile.addProperty("country_id", "175")
        account.profile.addProperty("province_code", "0128")
        account.profile.addProperty("municipality_code", "012805")
        account.profile.addProperty("barangay_code", "01280501")
        account.profile.addProperty("street", "12 Rizal St")
        val token = server.state.issueToken(account)
        runBlocking { SessionDataStore(ApplicationProvider.getApplicationContext()).setSessionToken(token) }
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Runs up to 1000 rounds of idle plus a 10 ms sleep, then throws, naming the current
     * destination's resource entry and every non-empty TextView text. It reads activity and nav,
     * so it works only once openAddressForm has set them.
     */
    private fun idleUntil(condition: () -> Boolean) {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("waited in vain on ${activity.resources.getResourceEntryName(nav.currentDestination!!.id)}: " +
            views().filterIsInstance<TextView>().map { it.text.toString() }.filter { it.isNotEmpty() })
    }

    private fun <T : View> view(id: Int): T? = activity.findViewById(id)

    /**
     * Lists a view and all its descendants in pre-order, the view itself first.
     */
    private fun views(v: View = activity.window.decorView): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    /** Personal information, "Change address", then Proceed in the dialog that allows it. */
    private fun openAddressForm() {
        // The controller is kept because confirmPin pauses and resumes this activity around the
        // PIN screen.
        host = screens.build(AppCompatActivity::class.java).setup()
        activity = host.get()
        val navHost = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, navHost)
            .setPrimaryNavigationFragment(navHost).commitNow()
        nav = navHost.navController
        // The main graph is inflated and its start moved to personal information, so the test
        // lands there without the screens before it.
        val graph = nav.navInflater.inflate(R.xml.mobile_navigation)
        graph.setStartDestination(R.id.personalInformationFragment)
        nav.graph = graph
        val screen = ComposeScreen { activity.window.decorView }
        idleUntil { screen.hasText("JUAN DELA CRUZ") && screen.hasText("Change address") }
        screen.click("Change address")
        var dialog: AlertDialog? = null
        // The first AlertDialog still showing is taken, and its positive button opens the address
        // form.
        idleUntil { dialog = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().firstOrNull { it.isShowing }; dialog != null }
        dialog!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    }

    /** Opens the field's list and taps the entry with the given name. */
    private fun choose(id: Int, name: String) {
        // Waits until the field's adapter holds the name, since the entries arrive after the form
        // opens.
        idleUntil { view<AutoCompleteTextView>(id)!!.adapter?.let { a -> (0 until a.count).any { a.getItem(it) == name } } == true }
        val field = view<AutoCompleteTextView>(id)!!
        field.performClick()
        idleUntil { field.isPopupShowing }
        // AutoCompleteTextView does not expose its popup, so reflection reads the private mPopup
        // field to reach the list view. The row is then clicked the way a user would click it,
        // which runs the field's item listener.
        val popup = AutoCompleteTextView::class.java.getDeclaredField("mPopup").apply { isAccessible = true }.get(field) as ListPopupWindow
        val list = popup.listView!!
        val position = (0 until list.adapter.count).first { list.adapter.getItem(it) == name }
        list.performItemClick(list.getChildAt(position), position, list.adapter.getItemId(position))
        // The pick is done once the field shows the chosen name.
        idleUntil { field.text.toString() == name }
    }

    /** The PIN screen the save opened: the user types the PIN, and its answer comes back. */
    private fun confirmPin() {
        // Saving starts CheckPinActivity; its intent is taken from the shadow's started-activity
        // queue and used to build the PIN screen for real.
        var request: android.content.Intent? = null
        idleUntil { request = shadowOf(activity).nextStartedActivity; request != null }
        assertEquals(CheckPinActivity::class.java.name, request!!.component?.className)
        // The host is paused while the PIN activity runs, as when one activity covers another. The
        // PIN screen's result code and intent are delivered to the host before it resumes.
        host.pause()
        val pinScreen = screens.build(CheckPinActivity::class.java, request).setup()
        val pin = pinScreen.get()
        idleUntil { pin.findViewById<EditText>(R.id.pinView) != null }
        // The test relies on typing the full PIN to make the PIN screen finish, which is what the
        // wait below watches.
        pin.findViewById<EditText>(R.id.pinView)!!.setText("135790")
        idleUntil { pin.isFinishing }
        pinScreen.pause()
        shadowOf(activity).receiveResult(request, shadowOf(pin).resultCode, shadowOf(pin).resultIntent)
        host.resume()
        pinScreen.stop().destroy()
    }

    @Test
    fun addressInThePhilippinesIsChosenFromTheListsAndSaved() {
        openAddressForm()
        // The wait is on the barangay field; the province and city are then checked to show the
        // stored address too.
        idleUntil { view<AutoCompleteTextView>(R.id.barangay)?.text?.toString() == "Aglipay" }
        assertEquals("Ilocos Norte", view<AutoCompleteTextView>(R.id.stateProvince)!!.text.toString())
        assertEquals("Batac", view<AutoCompleteTextView>(R.id.cityMunicipality)!!.text.toString())

        // Changing the province clears the city, so the levels are picked again in order:
        // province, city, barangay.
        choose(R.id.stateProvince, "Metro Manila")
        assertEquals("", view<AutoCompleteTextView>(R.id.cityMunicipality)!!.text.toString())
        choose(R.id.cityMunicipality, "Manila")
        choose(R.id.barangay, "Malate")
        view<TextInputEditText>(R.id.houseBldgStreet)!!.setText("7 Mabini St")
        view<TextInputEditText>(R.id.postalCode)!!.setText("1004")
        view<View>(R.id.btnSave)!!.performClick()
        confirmPin()

        idleUntil { nav.currentDestination?.id == R.id.profileEditAddressSuccessFragment }
        // Province and city are expected to be saved as codes, while the barangay, street and
        // postal code are saved as text.
        assertEquals("1339", account.profile.get("province_code").asString)
        assertEquals("133901", account.profile.get("municipality_code").asString)
        assertEquals("Malate", account.profile.get("barangay").asString)
        assertEquals("7 Mabini St", account.profile.get("street").asString)
        assertEquals("1004", account.profile.get("postal").asString)
    }

    @Test
    fun anEmptyStreetIsRefusedAndTheFormStays() {
        openAddressForm()
        idleUntil { view<AutoCompleteTextView>(R.id.barangay)?.text?.toString() == "Aglipay" }
        // Extra idle rounds let the loaded profile finish writing into the form, so it cannot fill
        // the street again after it is emptied.
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        view<TextInputEditText>(R.id.houseBldgStreet)!!.setText("")
        view<View>(R.id.btnSave)!!.performClick()
        // The PIN screen still opens for an empty street; the refusal comes only after the save
        // reaches the server.
        confirmPin()

        val message = { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }?.findViewById<TextView>(android.R.id.message)?.text?.toString() }
        idleUntil { message() != null }
        assertEquals("The street field is required.", message())
        assertEquals(R.id.profileEditAddressFragment, nav.currentDestination?.id)
        // The refused save leaves the server's street as it was.
        assertEquals("12 Rizal St", account.profile.get("street").asString)
    }

    @Test
    fun foreignAddressIsSavedWithTheCountryChosenFromTheList() {
        // Living abroad: personal information opens the foreign address form.
        account.profile.addProperty("country_id", "233")
        openAddressForm()
        // With this country_id, personal information opens the foreign form, where the country
        // field opens a list to pick from.
        idleUntil { nav.currentDestination?.id == R.id.profileEditIntAddressFragment && view<TextInputEditText>(R.id.txtCountry) != null }
        view<View>(R.id.txtCountry)!!.performClick()

        val list = { views().filterIsInstance<RecyclerView>().firstOrNull() }
        idleUntil { (list()?.adapter?.itemCount ?: 0) > 0 }
        // The RecyclerView is measured and laid out by hand at 1080x1920, so its rows exist as
        // child views to search.
        list()!!.run { measure(1080, 1920); layout(0, 0, 1080, 1920) }
        var row: View? = views(list()!!).first { it is TextView && it.text.toString() == "Australia" }
        // Climbs from the matching text view to the first ancestor with a click listener, the row
        // the list made clickable. If none has one, the loop ends at null and the click below
        // fails.
        while (row != null && !row.hasOnClickListeners()) row = row.parent as? View
        row!!.performClick()

        idleUntil { nav.currentDestination?.id == R.id.profileEditIntAddressFragment && view<TextInputEditText>(R.id.txtCountry)?.text?.toString() == "Australia" }
        // The profile loads as the screen opens and fills the form; the user types after that.
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        val address = views().filterIsInstance<TextInputEditText>().first { it.hint == "Address abroad" }
        address.setText("1 George St, Sydney")
        view<View>(R.id.btnNext)!!.performClick()
        confirmPin()

        idleUntil { nav.currentDestination?.id == R.id.profileEditAddressSuccessFragment }
        assertEquals("1 George St, Sydney", account.profile.get("foreign_address").asString)
        // The country is saved as the id its list entry carries, not as its name.
        assertEquals("14", account.profile.get("country_id").asString)
    }
}

/*
 * Shows each PCN dialog fragment on a bare FragmentActivity and reads what it draws through
 * ComposeScreen, rooted at the dialog's window. The PCN dialog receives its ID as Gson JSON in its
 * arguments. The history dialog receives its scans through its constructor, and one test recreates
 * the activity to check that those scans come back. A dialog must be shown before screenOf is
 * called, and each screen is read only after settle() has run.
 */
package com.soldedor.egov.ui.mineria

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.soldedor.egov.data.database.local.entity.MineriaIdEntity
import com.soldedor.egov.data.database.local.entity.ScanQRHistoryEntity
import com.soldedor.egov.ui.OpenScreens
import com.soldedor.egov.ui.digitalid.ComposeScreen
import com.soldedor.egov.ui.mineria.dialogs.PcnDialogFragment
import com.soldedor.egov.ui.mineria.dialogs.PcnHistoryDialogFragment
import json.JsonHelper
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The PCN dialog shows the national ID handed to it, the history dialog the scans of it.
@RunWith(RobolectricTestRunner::class)
class PcnDialogsTest {
    @get:Rule(order = 1)
    val screens = OpenScreens()

    private lateinit var activity: FragmentActivity

    @Before
    fun setUp() {
        activity = screens.build(FragmentActivity::class.java).setup().get()
    }

    /**
     * Looks the dialog fragment up by the tag it was shown with and uses its window's decor view
     * as the screen root. The cast fails if no fragment has that tag. The screen is settled before
     * it is returned, so callers read a composed screen.
     */
    private fun screenOf(tag: String) = ComposeScreen {
        (activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment).requireDialog().window!!.decorView
    }.also { it.settle() }

    /**
     * Collects every Compose root (ViewRootForTest) under a view, depth first in child order, with
     * a group listed before its children; a view that is not a group yields nothing.
     */
    private fun nested(view: View): List<View> = when (view) {
        is ViewGroup -> listOfNotNull(view.takeIf { it is ViewRootForTest }) +
            (0 until view.childCount).flatMap { nested(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun pcnDialogShowsTheIdItIsGiven() {
        val id = MineriaIdEntity(
            code = "1234-5678-9012-3456", reference = "PSN-77", firstName = "JUAN", suffix = "JR",
            lastName = "DELA CRUZ", birthDate = "1990-03-05", region = "NCR", postalCode = "1000"
        )
        PcnDialogFragment().apply {
            arguments = Bundle().apply { putString("mineria_id_entity", JsonHelper.gson.toJson(id)) }
        }.show(activity.supportFragmentManager, "pcn")
        val screen = screenOf("pcn")
        // The PCN block is a Compose view of its own inside the dialog's (it is what "save" captures).
        val window = (activity.supportFragmentManager.findFragmentByTag("pcn") as DialogFragment).requireDialog().window!!.decorView
        // The PCN block is taken as the last Compose root in depth-first order, after the dialog's
        // own root.
        val pcn = ComposeScreen { nested(window).last() }
        // Both screens' texts go into every failure message, so a failed check shows what was
        // actually drawn.
        val texts = screen.texts().toString() + pcn.texts()
        assertTrue(texts, pcn.hasText("1234-5678-9012-3456") && pcn.hasText("PSN-77"))
        // First name and suffix are expected joined by one space.
        assertTrue(texts, screen.hasText("JUAN JR"))
        assertTrue(texts, screen.hasText("DELA CRUZ"))
        // The birth date, given as 1990-03-05, is expected in long form.
        assertTrue(texts, screen.hasText("March 05, 1990"))
        assertTrue(texts, screen.hasText("1000"))
    }

    @Test
    fun historyDialogListsEveryScan() {
        val scans = listOf(
            ScanQRHistoryEntity(id = 1, verifiedBy = "City Hall", description = "Verified PCN", createdAt = "2024-01-02"),
            ScanQRHistoryEntity(id = 2, verifiedBy = "Bank", description = "Verified PCN", createdAt = "2024-02-03")
        )
        // The scans go in through the constructor, not through arguments.
        PcnHistoryDialogFragment(scans).show(activity.supportFragmentManager, "history")
        val screen = screenOf("history")
        val texts = screen.texts().toString()
        assertTrue(texts, screen.hasText("History"))
        assertTrue(texts, screen.hasText("City Hall") && screen.hasText("Bank"))
        // Only the later scan's date is checked.
        assertTrue(texts, screen.hasText("2024-02-03"))
    }

    @Test
    fun historyDialogKeepsItsScansWhenTheActivityIsRecreated() {
        // A controller of its own is built because recreate() needs it; the activity from setUp is
        // replaced here.
        val controller = screens.build(FragmentActivity::class.java).setup()
        activity = controller.get()
        PcnHistoryDialogFragment(listOf(ScanQRHistoryEntity(id = 1, verifiedBy = "City Hall")))
            .show(activity.supportFragmentManager, "history")
        screenOf("history")
        // recreate() builds a new activity, and the fragment manager restores the dialog, so the
        // "City Hall" entry must survive without the constructor call above.
        activity = controller.recreate().get()
        val screen = screenOf("history")
        assertTrue(screen.texts().toString(), screen.hasText("City Hall"))
    }
}

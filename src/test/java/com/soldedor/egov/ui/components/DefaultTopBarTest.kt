/*
 * Puts the top bar on its own into a ComponentActivity with counting callbacks. Its buttons are
 * pressed through Compose semantics, and the confirmation dialog is answered through Robolectric's
 * dialog shadow. The counters then show which callback ran.
 */
package com.soldedor.egov.ui.components

import android.content.DialogInterface
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.soldedor.egov.ui.OpenScreens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import android.os.Looper

/** The screens' top bar: its home button asks before leaving, its back button leaves at once. */
@RunWith(AndroidJUnit4::class)
class DefaultTopBarTest {
    @get:Rule(order = 1)
    val screens = OpenScreens()

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * These count how often the bar's callbacks run; a fresh test instance starts both at zero.
     */
    private var wentHome = 0
    private var wentBack = 0

    private fun showBar(backVisible: Boolean) {
        val activity = screens.build(ComponentActivity::class.java).setup().get()
        activity.setContent {
            DefaultTopBar(
                text = "Services",
                isNavigateBackVisible = backVisible,
                isNavigateHomeVisible = true,
                onNavigateBack = { wentBack++ },
                onNavigateHome = { wentHome++ },
            )
        }
        // Waits until the bar's title is in the semantics tree before any click is made.
        compose.onNodeWithText("Services").assertExists()
    }

    private fun pressHomeAndAnswer(button: Int) {
        // onNode needs exactly one clickable node, which holds only when the back button is
        // hidden, as in the first test.
        compose.onNode(hasClickAction()).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        dialog.getButton(button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun homeLeavesOnlyWhenProceedIsChosen() {
        showBar(backVisible = false)

        // Each press shows a new dialog: the negative answer leaves the count at 0, and then the
        // positive answer raises it to 1 without touching back.
        pressHomeAndAnswer(DialogInterface.BUTTON_NEGATIVE)
        assertEquals(0, wentHome)

        pressHomeAndAnswer(DialogInterface.BUTTON_POSITIVE)
        assertEquals(1, wentHome)
        assertEquals(0, wentBack)
    }

    @Test
    fun backLeavesAtOnceWithoutAsking() {
        showBar(backVisible = true)
        val dialogBefore = ShadowDialog.getLatestDialog()

        // The back button comes first, the home button second.
        compose.onAllNodes(hasClickAction())[0].performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, wentBack)
        assertEquals(0, wentHome)
        // The newest dialog is still the one from before the click, so pressing back showed no
        // dialog.
        assertEquals(dialogBefore, ShadowDialog.getLatestDialog())
    }
}

/*
 * Puts a MaskTextWatcher on a real EditText under Robolectric and checks the text the field holds
 * after setText or append. Each watcher is built from a config of a mask, the character marking
 * its free places, and a MaskStyle.
 */
package mask

import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.santalu.maskara.MaskStyle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The mobile-number mask of the KYC personal details and registration: a fixed country code,
// then the places the digits fill.
@RunWith(RobolectricTestRunner::class)
class MaskTextWatcherTest {
    private fun field(style: MaskStyle) = EditText(ApplicationProvider.getApplicationContext()).apply {
        // The mask is "+63" followed by five spaces, and each space is a place that one typed
        // digit fills.
        addTextChangedListener(MaskTextWatcher(MaskStyleTextWatcherConfig("+63     ", ' ', style)))
    }

    @Test
    fun persistentMaskKeepsTheCodeAndTakesOnlyAsManyDigitsAsItHasPlaces() {
        val input = field(MaskStyle.PERSISTENT)
        input.setText("+63")
        assertEquals("+63     ", input.text.toString())
        input.append("9171234")
        // Of the seven appended digits only the first five, 91712, find a place after "+63", so
        // the trailing "34" is dropped.
        assertEquals("+6391712", input.text.toString())
    }

    @Test
    fun normalMaskShowsOnlyWhatIsTyped() {
        val input = field(MaskStyle.NORMAL)
        input.setText("917")
        // In NORMAL style the fixed "+63" is put in front of the typed digits, but the places no
        // digit fills are not shown.
        assertEquals("+63917", input.text.toString())
    }

    @Test
    fun aWatcherWithTheSameMaskRemovesTheAddedOne() {
        val config = MaskStyleTextWatcherConfig("+63     ", ' ', MaskStyle.PERSISTENT)
        val input = EditText(ApplicationProvider.getApplicationContext())
        input.addTextChangedListener(MaskTextWatcher(config))
        // This removes a second watcher instance built from the same config. The text then stays
        // unmasked, which means the first watcher was taken off.
        input.removeTextChangedListener(MaskTextWatcher(config))
        input.setText("917")
        assertEquals("917", input.text.toString())
    }
}

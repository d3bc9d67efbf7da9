package navigation

import android.os.Bundle
import androidx.navigation.NavController

/**
 * Navigates to a destination or action, doing nothing when the current screen can't reach it
 * (a second tap after the screen already changed).
 */
fun NavController.navigateSafely(resId: Int, args: Bundle?) {
    try {
        navigate(resId, args)
    } catch (e: IllegalArgumentException) {
    }
}

package fg

import com.soldedor.egov.ui.home.HomeFragment
import com.soldedor.egov.ui.home.HomeViewModel

/**
 * Runs a while after a verification succeeded: reloads the profile so home shows it verified.
 * Nothing happens once the screen is gone.
 */
class SuccessDismissTask(
    private val fragment: HomeFragment,
    private val model: HomeViewModel
) : Runnable {
    override fun run() {
        if (fragment.isAdded) model.onGetProfile()
    }
}

package base

import android.view.View
import com.soldedor.egov.ui.forgotpin.ForgotPinOtpActivity

/**
 * Shared click listener; id picks the action and target must be that action's screen. 0: the
 * forgot-PIN SMS code screen's back button closes it.
 */
class ClickListener(private val target: Any, private val id: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (id) {
            0 -> (target as ForgotPinOtpActivity).finish()
        }
    }
}

package ui.listener

import app.messages.q_2
import android.view.View
import com.soldedor.egov.ui.changepin.ChangePinFragment

class ChangePinClickListener(private val fragment: ChangePinFragment) : View.OnClickListener {
    /**
     * The clicked view is ignored, and each click acts on the bound fragment.
     */
    override fun onClick(v: View?) {
        q_2.M(fragment).l()
    }
}

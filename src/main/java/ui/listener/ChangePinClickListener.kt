/*
 * A click listener that moves the given ChangePinFragment's NavController up one level and ignores
 * the clicked view.
 */
package ui.listener

import android.view.View
import androidx.navigation.fragment.findNavController
import com.soldedor.egov.ui.changepin.ChangePinFragment

class ChangePinClickListener(private val fragment: ChangePinFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.findNavController().navigateUp()
    }
}

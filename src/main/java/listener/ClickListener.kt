/*
 * Dispatches a click on its action code, casting source to the screen that code expects; any other
 * code does nothing.
 */
package listener

import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.soldedor.egov.ui.checkpin.CheckPinActivity
import com.soldedor.egov.ui.profile.edit.address.foreigner.ProfileForeignEditAddressFragment
import com.soldedor.egov.ui.profile.edit.address.foreigner.ProfileForeignEditAddressViewModel
import kotlinx.coroutines.launch
import viewstate.ProfileEvent

/**
 * action 2: the foreign address screen's Next, which asks for the PIN check before the address is
 * saved.
 */
class ClickListener(private val source: Any, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            2 -> {
                // A source of any other type throws ClassCastException here.
                val fragment = source as ProfileForeignEditAddressFragment
                // Scoped to the fragment, so an instance already stored for it is returned rather
                // than a new one.
                val viewModel = ViewModelProvider(fragment)[ProfileForeignEditAddressViewModel::class.java]
                val intent = Intent(fragment.requireContext(), CheckPinActivity::class.java).putExtra("message", "")
                // emit suspends, so it runs in a coroutine tied to the fragment's lifecycle.
                fragment.lifecycleScope.launch { viewModel.events.emit(ProfileEvent.ShowDialog(intent)) }
            }
        }
    }
}

package kyc

import android.view.View
import com.soldedor.egov.data.model.Event
import com.soldedor.egov.ui.kyc.id.KycValidIDFragment

/** The ID field's clear icon: asks the valid-ID screen to forget the chosen ID and its capture. */
class ClearIdClickListener(private val fragment: KycValidIDFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> with(fragment.viewModel) {
                clearEvent.value = Event(Unit)
                loadEvent.value = Event(Unit)
            }
        }
    }
}

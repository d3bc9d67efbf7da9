package kyc

import android.view.View
import android.widget.AdapterView
import com.soldedor.egov.ui.kyc.id.KycValidIDFragment
import com.soldedor.egov.ui.kyc.id.OpenDocumentScannerAction

/** Choosing the kind of ID opens the document scanner to capture it. */
class IdTypeItemClickListener(private val fragment: KycValidIDFragment) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        OpenDocumentScannerAction(fragment).invoke()
    }
}

package listener

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.soldedor.egov.ui.history.egovdocs.HistoryEGovDocsFragment

/**
 * The eGov documents' "mark all as read" option: closes the sheet, then marks every document read.
 */
class MoreOptionsClickListener(
    private val fragment: HistoryEGovDocsFragment,
    private val dialog: BottomSheetDialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        fragment.readAllDocs()
    }
}

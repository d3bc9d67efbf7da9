package listener

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Closes the sheet; which is the option's position in it.
 */
class DismissClickListener(
    private val dialog: BottomSheetDialog,
    private val which: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}

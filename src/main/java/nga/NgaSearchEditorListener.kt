package nga

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.soldedor.egov.ui.services.nga.NGAServiceFragment

/** The keyboard's search key on the NGA screen searches the agencies by the typed words. */
class NgaSearchEditorListener(private val fragment: NGAServiceFragment) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId != EditorInfo.IME_ACTION_SEARCH && actionId != EditorInfo.IME_ACTION_DONE) return false
        fragment.viewModel.isFiltering.value = true
        fragment.viewModel.filterNgas(view.text.toString())
        return true
    }
}

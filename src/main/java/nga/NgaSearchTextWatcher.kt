/*
 * Watches the search field and asks the fragment's view model to reload the initial list once the
 * text becomes null or empty.
 */
package nga

import android.text.Editable
import android.text.TextWatcher
import com.soldedor.egov.ui.services.nga.NGAServiceFragment

/** Clearing the NGA search box brings back the whole list. */
class NgaSearchTextWatcher(private val fragment: NGAServiceFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        // Non-empty text does nothing here; searching by typed words goes through
        // NgaSearchEditorListener.
        if (s.isNullOrEmpty()) fragment.viewModel.loadInitialNgas()
    }
}

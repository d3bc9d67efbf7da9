package history

import android.view.View
import androidx.fragment.app.Fragment

/** A screen's back icon: goes back as the system Back key does (the screen's own callback runs). */
class HistoryClickListener(private val fragment: Fragment, private val type: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
    }
}

/*
 * On click, empties the given EditText and then runs the hide-keyboard callback, in that order.
 */
package app.ui.listeners

import android.view.View
import android.widget.EditText

class ClearTextClickListener(
    private val editText: EditText,
    private val onHideKeyboard: () -> Unit,
) : View.OnClickListener {
    override fun onClick(v: View) {
        editText.setText("")
        onHideKeyboard()
    }
}

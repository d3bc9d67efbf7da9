/*
 * Reacts to a toggle. When checked, it disables the second input layout and gives the extra input
 * the disabled background. When unchecked, it re-enables the layout with the focused background.
 * Either way, the extra input's text and error are cleared.
 */
package app.ui.kyc2

import android.widget.CompoundButton
import app.binding.ContactFormBinding
import egov.app.R

class InputToggleListener(
  private val binding: ContactFormBinding?
) : CompoundButton.OnCheckedChangeListener {

  override fun onCheckedChanged(
    compoundButton: CompoundButton, aBoolean: Boolean
  ) {

    binding!!.apply {
      inputLayoutTwo.isEnabled = !aBoolean

      extraInput.apply {
        setBackgroundResource(
          if (aBoolean) R.drawable.text_input_layout_disabled_background
          else R.drawable.text_input_layout_focused_background)

        //clear input and/or error
        setText("")
        error = null
      }
    }
  }
}

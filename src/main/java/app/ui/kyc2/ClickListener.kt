/*
 * Handles clicks according to an integer type. Type 0 treats the binding as the contact form and
 * selects the second radio button. Any other type treats it as the camera fragment and shows the
 * view flipper's first child.
 */
package app.ui.kyc2

import android.view.View
import com.jaltavik.livenesscamerax.presentation.fragment.CameraXFragment
import app.binding.ContactFormBinding

class ClickListener(
  private val binding: Any,
  private val clickListenerType: Int
) : View.OnClickListener {

  override fun onClick(view: View) {
    when (clickListenerType) {
      0 -> {
        binding as ContactFormBinding

        val radio2 = binding.radioTwo
        val radio1 = binding.radioOne

        //check radio button
        radio2.isChecked = true
        radio1.isChecked = false
      }

      else -> {
        binding as CameraXFragment

        binding.binding!!.viewFlipper.displayedChild = 0
      }
    }
  }
}

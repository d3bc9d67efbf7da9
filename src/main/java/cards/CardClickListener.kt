package cards

import android.view.View
import app.binding.ContactFormBinding

/** The KYC profile form's card around the first gender choice: tapping it checks radioOne. */
class CardClickListener(private val binding: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        binding as ContactFormBinding
        binding.radioOne.isChecked = true
        binding.radioTwo.isChecked = false
    }
}

package kyc

import android.widget.ArrayAdapter
import androidx.lifecycle.Observer
import com.soldedor.egov.ui.kyc.id.KycValidIDFragment

/**
 * The valid-ID screen's view of the kinds of ID. Kind 0: whether they are loading (the progress
 * dialog); kind 1: the names, offered in the ID type list.
 */
class IdTypesObserver(private val fragment: KycValidIDFragment, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> fragment.getProgressDialog().setLoading(value == true)
            else -> {
                val names = (value as? List<*>)?.map { it.toString() }.orEmpty()
                fragment.binding.idTypeDropdown.setAdapter(
                    ArrayAdapter(fragment.requireContext(), android.R.layout.simple_list_item_1, names)
                )
            }
        }
    }
}

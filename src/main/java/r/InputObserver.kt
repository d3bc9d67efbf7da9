package r

import androidx.lifecycle.Observer
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.ui.mineria.id.MineriaValidIdsViewModel

/**
 * Recomputes whether a screen's required input is filled whenever one of its sources changes.
 * Type 1: the ID number of the national ID screen.
 */
class InputObserver(private val owner: Any, private val type: Int) : Observer<String> {
    override fun onChanged(value: String) {
        when (type) {
            1 -> with(owner as MineriaValidIdsViewModel) {
                isInputValid.value = validInputUseCase.execute(idNumber.value) is Result.Success
            }
        }
    }
}

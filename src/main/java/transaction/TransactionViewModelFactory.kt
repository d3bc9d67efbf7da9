/*
 * Builds the transaction view model with the transaction id given to the factory, defaulting to 0
 * when none is passed.
 */
package transaction

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.chuckerteam.chucker.internal.ui.transaction.TransactionViewModel

class TransactionViewModelFactory(private val transactionId: Long = 0) : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass == TransactionViewModel::class.java) {
            return TransactionViewModel(transactionId) as T
        }

        // Any other view model class is rejected rather than created.
        throw IllegalArgumentException("Cannot create $modelClass")
    }
}

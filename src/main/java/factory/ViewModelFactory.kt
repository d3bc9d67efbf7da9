package factory

import androidx.lifecycle.ViewModel

/**
 * Builds one view model of type [T] from the dependencies its implementation holds.
 */
interface ViewModelFactory<T : ViewModel> {
    fun create(): ViewModel
}

package nga

import com.soldedor.egov.data.model.NGAEntity

/** What the NGA list screen is told: a first page, a next page, a search result, or a failure. */
sealed class NgaUiState {
    data class Loaded(val items: List<NGAEntity>) : NgaUiState()
    data class LoadedMore(val items: List<NGAEntity>) : NgaUiState()
    data class Empty(val items: List<NGAEntity>) : NgaUiState()
    data class Error(val message: String?) : NgaUiState()
    data class MaxKycAttempts(val message: String?) : NgaUiState()
}

/*
 * Sealed hierarchy, so a when over UiEvent that covers all five cases needs no else branch.
 */
package app.ui.kyc2

import com.soldedor.egov.data.model.Profile

/** What KycProfileDetailsViewModel tells its screen. */
sealed class UiEvent {
    data class Loading(val isLoading: Boolean) : UiEvent()
    data class ProfileLoaded(val profile: Profile) : UiEvent()
    data class ShowError(val message: String) : UiEvent()
    /**
     * A single object, since this case carries no data.
     */
    object ProfileSaved : UiEvent()
    data class SuffixesLoaded(val suffixes: List<String>) : UiEvent()
}

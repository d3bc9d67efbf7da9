/*
 * Defines a closed set of KYC events: a fetched country or profile, a loading flag, an empty state
 * and an error message. HasLoading's toString reports its flag as isLoading.
 */
package app.kyc

import com.soldedor.egov.data.model.Country
import com.soldedor.egov.data.model.Profile

sealed class KycEvent {


    data class FetchCountry(val country: Country) : KycEvent()
    data class FetchProfile(val profile: Profile) : KycEvent()
    data class HasLoading(val loading: Boolean) : KycEvent() {
        override fun toString(): String {
            return "HasLoading(isLoading=$loading)"
        }
    }
    object Empty : KycEvent()
    data class Error(val message: String) : KycEvent()
}

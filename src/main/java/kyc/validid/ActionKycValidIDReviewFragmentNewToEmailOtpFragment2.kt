/*
 * NavDirections for the R.id.action_kycValidIDReviewFragmentNew_to_emailOtpFragment2 graph action,
 * carrying one boolean, hasUploadID. The navigation component takes actionId to pick the action
 * and arguments to fill the destination's Bundle.
 */
package kyc.validid

import android.os.Bundle
import androidx.navigation.NavDirections
import egov.app.R

class ActionKycValidIDReviewFragmentNewToEmailOtpFragment2 : NavDirections {
    val hasUploadID: Boolean
    override val actionId: Int = R.id.action_kycValidIDReviewFragmentNew_to_emailOtpFragment2

    /**
     * The no-arg form defaults hasUploadID to false.
     */
    constructor() {
        hasUploadID = false
    }

    constructor(hasUploadID: Boolean) {
        this.hasUploadID = hasUploadID
    }


    /**
     * Builds a new Bundle on each access, holding only the flag under the key "hasUploadID".
     */
    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putBoolean("hasUploadID", this.hasUploadID)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other::class.java) return false
        val that = other as ActionKycValidIDReviewFragmentNewToEmailOtpFragment2
        if (hasUploadID != that.hasUploadID) return false
        return true
    }

    /**
     * Agrees with equals: true hashes to 1 and false to 0, so two instances with the same flag
     * share a hash.
     */
    override fun hashCode(): Int {
        return if (hasUploadID) 1 else 0
    }

    override fun toString(): String {
        return "ActionKycValidIDReviewFragmentNewToEmailOtpFragment2(hasUploadID=" + hasUploadID + ")"
    }
}

/*
 * NavDirections for the R.id.action_kycValidIDReviewFragmentNew_to_mobileOtpFragment action. The
 * only payload is hasUploadID, which equality, hashing and the argument Bundle all depend on.
 */
package kyc.validid

import android.os.Bundle
import androidx.navigation.NavDirections
import egov.app.R

class ActionKycValidIDReviewFragmentNewToMobileOtpFragment : NavDirections {
    val hasUploadID: Boolean

    override val actionId: Int = R.id.action_kycValidIDReviewFragmentNew_to_mobileOtpFragment

    /**
     * Without an argument, the flag starts as false.
     */
    constructor() {
        hasUploadID = false
    }

    constructor(hasUploadID: Boolean) {
        this.hasUploadID = hasUploadID
    }

    /**
     * Each read returns a newly built Bundle, so changing it does not affect this object.
     */
    override val arguments: Bundle
        get() {
            val __result = Bundle()
            __result.putBoolean("hasUploadID", this.hasUploadID)
            return __result
        }

    /**
     * The exact-class check means an instance never equals any other NavDirections type, even one
     * carrying the same flag.
     */
    override fun equals(`other`: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other::class.java) return false
        val that : ActionKycValidIDReviewFragmentNewToMobileOtpFragment = other as ActionKycValidIDReviewFragmentNewToMobileOtpFragment
        if (this.hasUploadID != that.hasUploadID) return false
        return true
    }

    /**
     * Only two hash values are possible: 1 for true, 0 for false.
     */
    override fun hashCode(): Int {
        return if (hasUploadID) 1 else 0
    }

    override fun toString(): String {
        return "ActionKycValidIDReviewFragmentNewToMobileOtpFragment(hasUploadID=" + hasUploadID + ")"
    }
}

package kyc

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import egov.app.R

/** From the valid-ID step to the ID review, with what the review reads (KycValidIDReviewFragmentArgs). */
data class KycValidIdAction(
    val idType: String,
    val photo: String,
    val hasUploadID: Boolean,
    val data: String
) : NavDirections {
    override val actionId: Int get() = R.id.action_kycValidIDFragment_to_kycValidIDReviewFragmentNew
    override val arguments: Bundle
        get() = bundleOf("idType" to idType, "photo" to photo, "hasUploadID" to hasUploadID, "data" to data)
}

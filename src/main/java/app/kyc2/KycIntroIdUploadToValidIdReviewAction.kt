/*
 * Describes a navigation action to the valid-ID review screen. It packs the data, ID type, photo
 * and an upload flag into the Bundle that navigation delivers with the action.
 */
package app.kyc2

import android.os.Bundle
import androidx.navigation.NavDirections
import egov.app.R

data class KycIntroIdUploadToValidIdReviewAction(

    val data: String = "",

    val idType: String = "",

    val photo: String = "",

    val hasUploadId: Boolean = false

) : NavDirections {

    public override val arguments: Bundle get() {

        val result = Bundle()

        result.putString("data", this.data)

        result.putString("idType", this.idType)

        result.putString("photo", this.photo)

        // The Bundle key is "hasUploadID", which differs in case from the property name, so the
        // receiving side must read that exact key.
        result.putBoolean("hasUploadID", this.hasUploadId)

        return result

    }



    public override val actionId: Int get() = R.id.action_kycIntroIdUploadFragment_to_kycValidIDReviewFragmentNew



    /**
     * toString reports the action's generated name rather than the class name.
     */
    override fun toString(): String =
        "ActionKycIntroIdUploadFragmentToKycValidIDReviewFragmentNew(data=$data, idType=$idType, photo=$photo, hasUploadID=$hasUploadId)"
}

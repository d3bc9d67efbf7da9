/*
 * NavDirections for the R.id.action_kycValidIDReviewFragmentNew_to_passportDetailsFragment action,
 * carrying three non-null strings: data, idType and photo. arguments copies them into a Bundle,
 * while equals and hashCode compare all three.
 */
package kyc.validid

import android.os.Bundle
import androidx.navigation.NavDirections
import egov.app.R

class ActionKycValidIDReviewFragmentNewToPassportDetailsFragment (
    val data:String,
    val idType:String,
    val photo:String
) : NavDirections {

    override val actionId: Int = R.id.action_kycValidIDReviewFragmentNew_to_passportDetailsFragment

    /**
     * The no-arg form sets all three strings to empty values.
     */
    constructor() : this("","","")

    /**
     * Each read creates a new Bundle with the strings under the keys "data", "idType" and "photo".
     * None of them can be null, because the properties are non-null String.
     */
    override val arguments: Bundle
        get() {
            val __result : Bundle = Bundle()
            __result.putString("data", this.data)
            __result.putString("idType", this.idType)
            __result.putString("photo", this.photo)
            return __result
        }

    /**
     * Folds with multiplier 31: data.hashCode()*961 + idType.hashCode()*31 + photo.hashCode(),
     * wrapping on Int overflow. It covers the same fields that equals compares.
     */
    override fun hashCode(): Int {
      var  result : Int = this.data.hashCode()
        result = 31 * result + this.idType.hashCode()
        result = 31 * result + this.photo.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionKycValidIDReviewFragmentNewToPassportDetailsFragment(data=" + this.data + ", idType=" + this.idType + ", photo=" + this.photo + ")"
    }

    /**
     * Fields are compared with ==, so string content, not identity, decides equality.
     */
    override fun equals(`other`: Any?): Boolean {
        if(this === other) return true
        if(other == null || javaClass != other::class.java) return false
        val that = other as ActionKycValidIDReviewFragmentNewToPassportDetailsFragment
        if(this.data != that.data) return false
        if(this.idType != that.idType) return false
        if(this.photo!=that.photo) return false
        return true
    }


}

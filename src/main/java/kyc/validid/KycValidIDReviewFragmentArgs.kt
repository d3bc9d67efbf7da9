/*
 * Typed holder for four navigation arguments: data, idType, photo and hasUploadID. fromBundle
 * rebuilds it from a Bundle. It gives every absent key a default and rejects a string key that is
 * present but null. equals, hashCode and toString cover all four fields.
 */
package kyc.validid

import android.os.Bundle
import androidx.navigation.NavArgs

class KycValidIDReviewFragmentArgs : NavArgs {
    val data: String
    val idType: String
    val photo: String
    val hasUploadID: Boolean

    constructor(data: String, idType: String, photo: String, hasUploadID: Boolean) {
        this.data = data
        this.idType = idType
        this.photo = photo
        this.hasUploadID = hasUploadID
    }

    /**
     * These defaults are the same ones fromBundle uses for absent keys: empty strings and false.
     */
    constructor() {
        this.data = ""
        this.idType = ""
        this.photo = ""
        this.hasUploadID = false
    }

    /**
     * Expands to data.hashCode()*29791 + idType.hashCode()*961 + photo.hashCode()*31 + (1 or 0),
     * wrapping on Int overflow.
     */
    override fun hashCode(): Int {
        var result = data.hashCode()
        result = 31 * result + idType.hashCode()
        result = 31 * result + photo.hashCode()
        result = 31 * result + (if (hasUploadID) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "KycValidIDReviewFragmentArgs(data=" + data + ", idType=" + idType + ", photo=" + photo + ", hasUploadID=" + hasUploadID + ")"
    }

    /**
     * compareTo returning 0 means equal string content, so this stays consistent with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is KycValidIDReviewFragmentArgs) return false
        if (data.compareTo(other.data) != 0) return false
        if (idType.compareTo(other.idType) != 0) return false
        if (photo.compareTo(other.photo) != 0) return false
        if (hasUploadID != other.hasUploadID) return false
        return true
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): KycValidIDReviewFragmentArgs {
            val __bundle = bundle
            // The first containsKey condition below also sets the Bundle's classLoader to this
            // class's loader before any value is read.
            var _data: String?
            if (__bundle.apply { classLoader = KycValidIDReviewFragmentArgs::class.java.classLoader }.containsKey("data")) {
                _data = bundle.getString("data")
                // A key that is present with a null value throws, unlike an absent key, which
                // falls back to an empty string.
                if (_data == null) {
                    throw IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.")
                }
            } else {
                _data = ""
            }
            val _idType: String?
            if (bundle.containsKey("idType")) {
                _idType = bundle.getString("idType")
                if (_idType == null) {
                    throw IllegalArgumentException("Argument \"idType\" is marked as non-null but was passed a null value.")
                }
            } else {
                _idType = ""
            }
            val _photo: String?
            if (bundle.containsKey("photo")) {
                _photo = bundle.getString("photo")
                if (_photo == null) {
                    throw IllegalArgumentException("Argument \"photo\" is marked as non-null but was passed a null value.")
                }
            } else {
                _photo = ""
            }
            var _hasUploadID: Boolean = false
            if (bundle.containsKey("hasUploadID")) {
                _hasUploadID = bundle.getBoolean("hasUploadID")
            }
            // Example: a Bundle holding only photo = "x" and hasUploadID = true yields ("", "",
            // "x", true). A Bundle mapping data to null throws before idType is read.
            return KycValidIDReviewFragmentArgs(_data, _idType, _photo, _hasUploadID)
        }
    }
}

package kyc

import android.os.Bundle
import androidx.navigation.NavArgs

/** The valid-ID step's argument: retake is true when a failed KYC asks for a new capture. */
data class KycValidIdArgs(val retake: Boolean = false) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): KycValidIdArgs {
            bundle.classLoader = KycValidIdArgs::class.java.classLoader
            return KycValidIdArgs(bundle.getBoolean("retake", false))
        }
    }
}

package navargs

import android.os.Bundle
import androidx.navigation.NavArgs
import com.soldedor.egov.data.model.AppService

/** The service whose sub-services the screen lists, as the home screen hands it ("service"). */
data class SubServiceFragmentArgs(val service: AppService? = null) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SubServiceFragmentArgs {
            bundle.classLoader = SubServiceFragmentArgs::class.java.classLoader
            @Suppress("DEPRECATION")
            return SubServiceFragmentArgs(bundle.getSerializable("service") as AppService?)
        }
    }
}

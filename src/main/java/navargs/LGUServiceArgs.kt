package navargs

import android.os.Bundle
import androidx.navigation.NavArgs

/** The municipality the LGU screen opens on, as JSON ("municipalityJson"); none from the home screen. */
data class LGUServiceArgs(val municipalityJson: String? = null) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LGUServiceArgs = LGUServiceArgs(bundle.getString("municipalityJson"))
    }
}

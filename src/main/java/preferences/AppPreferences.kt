/*
 * Gives access to one private SharedPreferences file through the application instance.
 */
package preferences

import android.content.Context
import android.content.SharedPreferences
import com.soldedor.egov.DictApplication

/** The app's general preferences file, "AppPreferences". */
object AppPreferences {
    /**
     * Looked up on each read; Android returns the same cached instance for a given file name.
     */
    val sharedPreferences: SharedPreferences
        get() = DictApplication.instance.getSharedPreferences("AppPreferences", Context.MODE_PRIVATE)
}

package firebase

import android.content.Context
import com.google.firebase.FirebaseApp

/**
 * The app's Firebase app. Without the app's Firebase options in its resources there is none, and
 * callers skip their Firebase step.
 */
object FirebaseAppHelper {

    fun getFirebaseApp(context: Context): FirebaseApp? = FirebaseApp.getApps(context).firstOrNull()

    fun initialize(context: Context): FirebaseApp? = getFirebaseApp(context) ?: FirebaseApp.initializeApp(context)
}

package resolver

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens a link of a custom scheme (R.array.schemes) in the app that handles it, or reports why
 * it can't.
 */
fun Uri.resolveCustomScheme(context: Context, onError: (String) -> Unit) {
    val intent = Intent(Intent.ACTION_VIEW, this).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    try {
        context.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        onError("No app can open $this")
    }
}

package callback

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

// Hands a launcher's result to the activity's own onActivityResult under the given request code,
// as the screens that predate the result API expect.
class ActivityResultCallbackHandler(
    private val activity: Activity,
    private val requestCode: Int
) : ActivityResultCallback<ActivityResult> {
    @Suppress("DEPRECATION")
    override fun onActivityResult(result: ActivityResult) {
        val method = Activity::class.java.getDeclaredMethod(
            "onActivityResult", Int::class.java, Int::class.java, android.content.Intent::class.java
        )
        method.isAccessible = true
        method.invoke(activity, requestCode, result.resultCode, result.data)
    }
}

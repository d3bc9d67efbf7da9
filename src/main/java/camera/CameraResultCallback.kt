package camera

import android.graphics.Bitmap
import androidx.activity.result.ActivityResultCallback
import com.soldedor.egov.ui.chatai.ChatAiActivity
import com.soldedor.egov.ui.chatai.ChatAiUiEvent
import java.io.File

/**
 * Takes the picture the camera returned to the chat: saved as a JPEG in the cache, it becomes
 * the file of the next message. No picture (cancelled) changes nothing.
 */
class CameraResultCallback(private val activity: ChatAiActivity, private val kind: Int) :
    ActivityResultCallback<Bitmap?> {

    override fun onActivityResult(result: Bitmap?) {
        val bitmap = result ?: return
        val file = File(activity.cacheDir, "camera_${System.currentTimeMillis()}.jpg")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        activity.viewModel.onEvent(ChatAiUiEvent.UpdateFile(file))
    }
}

package scanner

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.soldedor.egov.ui.documentscanner.DocumentScannerActivity
import com.soldedor.egov.ui.kyc.id.KycValidIDFragment

/**
 * The document scanner's answer on the valid-ID screen: the kept picture and the kind of ID it
 * shows fill the capture fields the submit checks. A cancelled scan changes nothing.
 */
class ScannerResultCallback(private val fragment: KycValidIDFragment) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val photo = result.data?.getStringExtra(DocumentScannerActivity.EXTRA_PHOTO)
        if (result.resultCode != Activity.RESULT_OK || photo == null) return
        with(fragment.binding) {
            recognizedTextLayout.text = idTypeDropdown.text
            recognizedTextLayout1.text = photo
        }
    }
}

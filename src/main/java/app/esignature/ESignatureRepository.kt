/*
 * Declares the two suspending e-signature operations, uploading a signature form and checking
 * signature status, each wrapped in a Result.
 */
package app.esignature

import com.soldedor.egov.data.model.CheckESignatureData
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.data.model.UploadESignatureForm

interface ESignatureRepository {
    suspend fun uploadSignature(uploadESignatureForm: UploadESignatureForm): Result<String>
    suspend fun checkSignature(): Result<CheckESignatureData>
}

/*
 * Declares a suspending upload of one file that yields a string Result.
 */
package upload

import com.soldedor.egov.data.model.Result

import java.io.File

interface FileUploadRepository {

    suspend fun uploadFile(file: File): Result<String>
}

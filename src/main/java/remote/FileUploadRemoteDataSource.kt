/*
 * Uploads one file as the multipart form field "file" and maps the API's four outcomes to a
 * Result: the stored address, the server's error body, a localized network message, or an error
 * with no body.
 */
package remote

import android.content.Context
import api.AccountApi
import com.soldedor.egov.data.model.ErrorMessageResponse
import com.soldedor.egov.data.model.Result
import egov.app.R
import java.io.File
import network.ApiResponse
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/** Sends a picture to the server, which answers with the URL it keeps it under. */
class FileUploadRemoteDataSource(
    private val context: Context,
    private val api: AccountApi
) {
    suspend fun uploadFile(file: File): Result<String> {
        val part = MultipartBody.Part.createFormData("file", file.name, file.asRequestBody("image/*".toMediaTypeOrNull()))
        return when (val response = api.uploadFile(part)) {
            is ApiResponse.Success -> Result.Success(response.body.data.file)
            is ApiResponse.Error -> Result.Error(response.body)
            is ApiResponse.NetworkError -> Result.Error(ErrorMessageResponse(context.getString(R.string.network_error_message)))
            is ApiResponse.Unknown -> Result.Error(null)
        }
    }
}

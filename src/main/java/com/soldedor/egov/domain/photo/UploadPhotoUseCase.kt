/*
 * Uploads a photo file through the file upload repository and returns the repository's result.
 * Files of 2 MB or more are first recompressed to JPEG on the IO dispatcher. Any exception thrown
 * by compression or upload becomes an Error carrying the generic error message.
 */
package com.soldedor.egov.domain.photo

import android.content.Context
import android.graphics.Bitmap
import com.soldedor.egov.data.model.ErrorMessageResponse
import com.soldedor.egov.data.model.Result
import egov.app.R
import id.zelory.compressor.constraint.format
import id.zelory.compressor.Compressor
import java.io.File
import kotlinx.coroutines.Dispatchers
import id.zelory.compressor.constraint.quality
import id.zelory.compressor.constraint.size
import upload.FileUploadRepository

class UploadPhotoUseCase(
    private val context: Context,
    private val photoRepository: FileUploadRepository,
) {
    suspend fun uploadPhoto(originalPhoto: File): Result<String> {
        return try {
            // 2 * 1024 * 1024 is 2,097,152 bytes, the same limit as the size constraint below. A
            // 1.5 MB file is sent untouched, while a 3 MB file is compressed toward that size.
            val compressedPhoto = if (originalPhoto.length() < 2 * 1024 * 1024) {
                originalPhoto
            } else {
                Compressor.compress(context, originalPhoto, Dispatchers.IO) {
                    quality(100)
                    format(Bitmap.CompressFormat.JPEG)
                    size(2_097_152) //2MB
                }
            }

            photoRepository.uploadFile(compressedPhoto)
        } catch (exception: Exception) {
            Result.Error(ErrorMessageResponse(context.getString(R.string.generic_error_message)))
        }
    }
}

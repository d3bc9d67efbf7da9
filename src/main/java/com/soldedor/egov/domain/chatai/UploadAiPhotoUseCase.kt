/*
 * Prepares a file for upload to the chat AI repository: files at or above the size threshold are
 * first recompressed, then the resulting file is uploaded and the repository's result is returned.
 */
package com.soldedor.egov.domain.chatai

import repository.ChatAiRepository
import android.content.Context
import android.graphics.Bitmap
import com.soldedor.egov.data.model.ErrorMessageResponse
import com.soldedor.egov.data.model.Result
import egov.app.R
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.format
import id.zelory.compressor.constraint.quality
import id.zelory.compressor.constraint.size
import java.io.File
import kotlinx.coroutines.Dispatchers

class UploadAiPhotoUseCase(
    private val context: Context,
    private val chatAiRepository: ChatAiRepository
) {
    suspend operator fun invoke(file: File): Result<String> {
        return try {
            var newFile = file
            // Images of 2 MiB or more are compressed to JPEG before upload
            if (file.length() >= 2097152) {
                // Compression runs on the IO dispatcher, and its output replaces the file that is
                // uploaded; quality stays at 100, so any size reduction comes from the size
                // constraint.
                val compress = Compressor.compress(
                    context,
                    file,
                    Dispatchers.IO,
                ) {
                    quality(100)
                    format(Bitmap.CompressFormat.JPEG)
                    // The 2097152 passed to size equals the trigger threshold: 2 × 1024 ×
                    // 1024.
                    size(2097152L)
                }
                newFile = compress
            }
            chatAiRepository.uploadFile(newFile)
        } catch (any: Exception) {
            Result.Error(
                ErrorMessageResponse(message = context.getString(R.string.generic_error_message))
            )
        }
    }
}

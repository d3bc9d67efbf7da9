package com.soldedor.egov.domain.chatai

import aichat.ChatAiRepository
import android.content.Context
import android.graphics.Bitmap
import com.soldedor.egov.data.model.ErrorMessageResponse
import com.soldedor.egov.data.model.Result
import compose.ComposableLambdas
import egov.app.R
import id.zelory.compressor.Compressor
import imaging.QualityConstraints
import java.io.File
import kotlinx.coroutines.Dispatchers
import text.CharIndexCalculator

class UploadAiPhotoUseCase(
    private val context: Context,
    private val chatAiRepository: ChatAiRepository
) {
    /**
     * Any Exception from compression or upload becomes an error with the generic localized
     * message.
     */
    suspend operator fun invoke(file: File): Result<String> {
        return try {
            var newFile = file
            // Images of 2 MiB or more are compressed to JPEG before upload
            if (file.length() >= 2097152) {
                val compress = Compressor.compress(
                    context,
                    file,
                    Dispatchers.Main,
                ) {
                    QualityConstraints.setQuality(this, 100)
                    ComposableLambdas.setFormat(this, Bitmap.CompressFormat.JPEG)
                    // The 2097152 passed to setMaxSize equals the trigger threshold: 2 × 1024 ×
                    // 1024.
                    CharIndexCalculator.setMaxSize(this, 2097152L)
                }
                newFile = compress
            }
            // Files under the threshold are uploaded without compression.
            chatAiRepository.uploadPhoto(newFile)
        } catch (any: Exception) {
            Result.Error(
                ErrorMessageResponse(message = context.getString(R.string.generic_error_message))
            )
        }
    }
}

/*
 * Review screen state: loading flag, photo file to upload, uploaded file URL and error message.
 */
package com.soldedor.egov.ui.services.galdatro.review

import androidx.annotation.Keep
import java.io.File

@Keep
data class GaldaTroServiceReviewUiState(
    val isLoading: Boolean = false,
    val photoUri: File? = null,
    val fileUrl: String? = null,
    val errorMessage: String? = null
)

package com.soldedor.egov.data.model.chatai.response

import json.FieldAlias

/**
 * file holds the value from file_url, non-null and without a default.
 */
data class UploadAiPhotoData(
    @FieldAlias("file_url") val file: String
)

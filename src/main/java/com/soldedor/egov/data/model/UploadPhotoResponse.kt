package com.soldedor.egov.data.model

import serialization.FieldAlias

/**
 * Data is required here, unlike the nullable data in UploadESignatureResponse.
 */
data class UploadPhotoResponse(
    @FieldAlias("data") val data: UploadPhotoData
)

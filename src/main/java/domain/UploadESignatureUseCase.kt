package domain

import app.esignature.ESignatureRepository

/** Uploads the user's digital signature. */
class UploadESignatureUseCase(val repository: ESignatureRepository)

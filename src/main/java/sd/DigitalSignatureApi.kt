package sd

import com.soldedor.egov.data.repository.esignature.source.ESignatureRemoteDataSource

/** Asks whether the user may change the digital signature now. */
class DigitalSignatureApi(val repository: ESignatureRemoteDataSource)

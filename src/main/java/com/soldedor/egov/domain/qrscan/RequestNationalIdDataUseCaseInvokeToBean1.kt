/*
 * Subclasses TypeToken so Gson keeps EIdResponse's type for deserialization.
 */
package com.soldedor.egov.domain.qrscan

import com.soldedor.egov.data.model.EIdResponse
import com.google.gson.reflect.TypeToken

class RequestNationalIdDataUseCaseInvokeToBean1 : TypeToken<EIdResponse>()

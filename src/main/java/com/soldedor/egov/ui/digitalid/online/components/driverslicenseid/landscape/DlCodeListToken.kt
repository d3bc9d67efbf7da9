package com.soldedor.egov.ui.digitalid.online.components.driverslicenseid.landscape

import com.soldedor.egov.data.model.digitalid.response.DlCode
import com.google.gson.reflect.TypeToken

// Gson type token for a list of DlCode entries.
class DlCodeListToken : TypeToken<List<DlCode>>()

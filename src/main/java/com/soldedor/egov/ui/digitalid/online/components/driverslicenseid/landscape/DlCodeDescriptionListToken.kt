package com.soldedor.egov.ui.digitalid.online.components.driverslicenseid.landscape

import com.soldedor.egov.data.model.digitalid.response.DlCodeDescription
import com.google.gson.reflect.TypeToken

// Gson type token for a list of DlCodeDescription entries.
class DlCodeDescriptionListToken : TypeToken<List<DlCodeDescription>>()

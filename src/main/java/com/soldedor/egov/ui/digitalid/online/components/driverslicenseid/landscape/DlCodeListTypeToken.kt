/*
 * Holds Gson type information for lists of driver's license codes.
 */
package com.soldedor.egov.ui.digitalid.online.components.driverslicenseid.landscape

import com.soldedor.egov.data.model.digitalid.response.DlCode
import com.google.gson.reflect.TypeToken

/**
 * The anonymous subclass keeps the List<DlCode> element type at runtime.
 */
private val dlCodeListTypeToken = object : TypeToken<List<DlCode>>() {}

/*
 * Java-serializable holder for a selected country's dialing details.
 */
package com.soldedor.egov.data.model

import java.io.Serializable

/**
 * Nothing ties these defaults together, so changing the code means updating its string, int and
 * plus-prefixed forms too.
 */
data class CountryDetail(
    val selectedCountryCode: String = "63",
    val selectedCountryNameCode: String = "PH",
    val selectedCountryName: String = "Philippines",
    val selectedCountryCodeAsInt: Int = 63,
    val selectedCountryEnglishName: String = "Philippines",
    val selectedCountryCodeWithPlus: String = "+63"
) : Serializable

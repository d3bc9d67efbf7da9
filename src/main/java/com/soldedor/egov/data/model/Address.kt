package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName as FieldAlias

/**
 * All seven fields are required non-null Strings; addressLine maps to the address_line_2 key.
 */
data class Address(

        @FieldAlias("street") val street: String,
        @FieldAlias("barangay") val barangay: String,
        @FieldAlias("province") val province: String,
        @FieldAlias("city") val city: String,
        @FieldAlias("postal_code") val postalCode: String,
        @FieldAlias("country") val country: String,
        @FieldAlias("address_line_2") val addressLine: String

)

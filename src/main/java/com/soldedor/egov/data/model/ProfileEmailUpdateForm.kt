package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * The email is stored as given; this class does no format check.
 */
data class ProfileEmailUpdateForm(
    @b_2("email") val email : String
)

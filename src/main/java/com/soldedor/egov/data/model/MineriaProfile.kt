/*
 * Profile made of nine non-null strings with no defaults, so every field must be given when it is
 * constructed.
 */
package com.soldedor.egov.data.model

import java.io.Serializable

data class MineriaProfile(
    val PCN: String,
    val firstName: String,
    val middleName: String,
    val lastName: String,
    val birthDate: String,
    val gender: String,
    val nationality: String,
    val suffix: String,
    val email: String,
): Serializable

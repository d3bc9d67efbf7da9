/*
 * Holds one identity record as nullable data: name parts, birth date, face image URL, address both
 * whole and split, and verifier details.
 */
package com.soldedor.egov.data.database.local.entity

/**
 * Each property defaults to null, so callers may supply any subset; equality compares every field,
 * id included.
 */
data class MineriaIdEntity(
    val id: Long? = null,

    val code: String? = null,
    val reference: String? = null,
    val faceUrl: String? = null,
    val firstName: String? = null,
    val middleName: String? = null,
    val lastName: String? = null,
    val suffix: String? = null,
    val birthDate: String? = null,
    val fullAddress: String? = null,
    val country: String? = null,
    val region: String? = null,
    val province: String? = null,
    val municipality: String? = null,
    val barangay: String? = null,
    val addressLine1: String? = null,
    val addressLine2: String? = null,
    val postalCode: String? = null,
    val profileMerchantId: Int? = null,
    val isPrivate: Int? = null,
    val verifierUrl: String? = null,
    val verifierMessage: String? = null
)

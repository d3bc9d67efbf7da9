/*
 * Describes a panel whose yes/no flags are stored as nullable Ints; it implements Serializable, so
 * instances can go through Java serialization.
 */
package com.soldedor.egov.data.model

import java.io.Serializable

data class Panel(
    val id: String,
    val name: String?,
    val title: String?,
    val subTitle: String?,
    val sequence: Int?,
    val description: String?,
    val logo: String?,
    val isWeb: Int?,
    val isActive: Int?,
    val isMobile: Int?,
    val code: String?,
    val createdAt: String?,
    val updatedAt: String?,
    val isCritical: Int?,
    val isPassportRequired: Int?
) : Serializable {
    /**
     * True only when the flag is exactly 1; null, 0 or any other number gives false.
     */
    fun hasPassportRequired(): Boolean = isPassportRequired != null && isPassportRequired == 1
}

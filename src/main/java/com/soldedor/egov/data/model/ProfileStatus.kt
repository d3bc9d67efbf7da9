/*
 * Lists the three profile states: pending, newly created and rejected.
 */
package com.soldedor.egov.data.model

enum class ProfileStatus {
    PENDING, NEWLY_CREATED, REJECTED
}

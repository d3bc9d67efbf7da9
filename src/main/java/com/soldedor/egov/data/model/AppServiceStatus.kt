/*
 * Two-value status marking an app service as active or inactive.
 */
package com.soldedor.egov.data.model

enum class AppServiceStatus {
    ACTIVE,
    INACTIVE
}

package converters

import com.soldedor.egov.data.model.AppServiceStatus

/**
 * Reads the app_services status column: "ACTIVE" is active, anything else (NULL included) is not.
 */
class AppServiceConverters {
    fun fromString(value: String?): AppServiceStatus =
        if (value == AppServiceStatus.ACTIVE.name) AppServiceStatus.ACTIVE else AppServiceStatus.INACTIVE
}

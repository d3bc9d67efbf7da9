package com.soldedor.egov.util

object AppConstants {
    object Formats {
        // Dates as the server sends them.
        const val DATE_FORMAT_INPUT = "yyyy-MM-dd"
    }
}

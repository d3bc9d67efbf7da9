package com.soldedor.egov.ui.notifications

/**
 * The two notification settings on the screen.
 */
enum class Switch {
    PUSH_NOTIFICATION,
    IN_APP_NOTIFICATION
}

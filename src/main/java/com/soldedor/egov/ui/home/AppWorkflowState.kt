/*
 * Names the eight stages an app workflow can be in.
 */
package com.soldedor.egov.ui.home

enum class AppWorkflowState {
    CLEARED,
    CONNECTING,
    CONNECTED,
    REQUEST,
    RESPONSE_SENT,
    COMPLETED,
    APP_ACTION,
    RESPONSE
}

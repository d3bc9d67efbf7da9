package com.soldedor.egov.ui.digitalid.online.components.seniorcitizenid.landscape

/**
 * Lambda class for SeniorCitizenIdLandscapeContent composable
 */
internal object SeniorCitizenIdEmptyClickAction : Function0<Unit> {
    /**
     * A separate object with the same empty body as SeniorCitizenIdEmptyAction.
     */
    override fun invoke() {
        // No action on click - empty clickable modifier
    }
}

package com.soldedor.egov.ui.digitalid.online.components.seniorcitizenid.landscape

/**
 * Lambda class for SeniorCitizenIdLandscapeContent composable
 */
internal object SeniorCitizenIdEmptyAction : Function0<Unit> {
    /**
     * Because this is an object, every clickable that uses it shares one instance.
     */
    override fun invoke() {
        // No action on click - empty clickable modifier
    }
}

package com.soldedor.egov.ui.changepin.newpin

/**
 * The entry point its generated Hilt_ base asks of the app component. The fragment's
 * dependencies come from its own view model factory, so there is nothing to inject.
 */
interface NominateNewPinFragment_GeneratedInjector {
    fun injectFragment() {}
}

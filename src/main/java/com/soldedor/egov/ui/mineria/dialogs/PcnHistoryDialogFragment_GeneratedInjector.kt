package com.soldedor.egov.ui.mineria.dialogs

/**
 * The entry point its generated Hilt_ base asks of the app component. The fragment's
 * dependencies come from its own view model factory, so there is nothing to inject.
 */
interface PcnHistoryDialogFragment_GeneratedInjector {
    fun injectFragment() {}
}

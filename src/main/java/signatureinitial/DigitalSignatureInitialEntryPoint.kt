package signatureinitial

/**
 * The entry point its generated Hilt_ fragment base asks of the app component. The fragment's
 * dependencies come from its own view model factory, so there is nothing to inject.
 */
interface DigitalSignatureInitialEntryPoint {
    fun injectDigitalSignatureInitialFragment() {}
}

package com.soldedor.egov.ui.kyc.id.passport.details

/** Forwards a click to the country selection callback. */
internal class CountrySelectAction(
    private val onSelectCountry: () -> Unit,
) : () -> Unit {
    /**
     * Takes no arguments, so it can stand in wherever a plain click handler is expected.
     */
    override fun invoke() {
        onSelectCountry()
    }
}

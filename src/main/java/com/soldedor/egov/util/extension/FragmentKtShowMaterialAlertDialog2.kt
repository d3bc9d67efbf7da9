package com.soldedor.egov.util.extension

/**
 * No-op default callback of the fragment alert dialog.
 */
private val showMaterialAlertDialog2 =
    {}

/*
 * Builds an error callback that displays the message in a dialog over the fragment.
 */
package com.soldedor.egov.ui.home

import com.soldedor.egov.util.extension.DialogExtensions

fun CheckMainServiceError(
    fragment: HomeFragment
) = { err: String ->
    DialogExtensions.showDialog(
        fragment = fragment,
        message = err
    )
}

/*
 * Pairs a fragment with the title shown for its tab page.
 */
package com.soldedor.egov.data.model

import androidx.fragment.app.Fragment

data class TabPages (
    val fragment: Fragment,
    val title: String,
)

/*
 * Orders municipalities by name using Kotlin's natural String comparison, which is case-sensitive.
 */
package com.soldedor.egov.ui.services.search

import com.soldedor.egov.data.model.Municipality

class MunicipalityNameComparator<T> : Comparator<Municipality> {
    override fun compare(a: Municipality, b: Municipality): Int {
        return compareValues(a.name, b.name)
    }
}

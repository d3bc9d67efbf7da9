/*
 * Switches to news through the host activity's bottom navigation.
 */
package com.soldedor.egov.ui.home

import dashboard.BottomNavigationListener

internal fun HomeFragment.navigateToNewsRef() {
    // The cast throws if the host activity does not implement BottomNavigationListener.
    val listener = requireActivity() as BottomNavigationListener
    listener.navigateToNews()
}

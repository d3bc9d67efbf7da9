package dashboard

/**
 * Implemented by the dashboard activity so that its screens can switch the bottom navigation tab.
 */
interface BottomNavigationListener {
    fun navigateToNews()
}

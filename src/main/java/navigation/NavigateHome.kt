package navigation

import androidx.navigation.NavController

/**
 * Returns to the start screen of the current navigation graph, closing the screens above it.
 */
fun NavController.navigateHome() {
    popBackStack(graph.startDestinationId, false)
}

/*
 * Composable content for the home screen: it reads the current HomeUiState and hands it to
 * HomeContent, together with view model callbacks and handler objects that each wrap the fragment.
 */
package com.soldedor.egov.ui.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

internal class OnCreateViewLambda14(
    private val model: HomeViewModel,
    private val fragment: HomeFragment,
    private val uiState: State<HomeUiState>
) {
    @Composable
    public operator fun invoke() {
        // The uiState on the right is still the State property; from here on the local name
        // shadows it and holds the plain HomeUiState value.
        val uiState = com.soldedor.egov.ui.home.OnCreateView11.currentUiState(uiState)
        // The arguments are positional, so their order must match HomeContent's parameters rather
        // than the numeric suffixes of the Part classes; moving one would bind it to a different
        // parameter.
        com.soldedor.egov.ui.home.HomeContent(
            uiState, model.onRefresh, com.soldedor.egov.ui.home.OnCreateViewLambda14Part1(fragment), com.soldedor.egov.ui.home.OnCreateViewLambda14Part2(
                fragment
            ), com.soldedor.egov.ui.home.OnCreateViewLambda14Part3(fragment), com.soldedor.egov.ui.home.OnCreateViewLambda14Part4(
                fragment
            ), com.soldedor.egov.ui.home.OnCreateViewLambda14Part5(fragment), com.soldedor.egov.ui.home.OnCreateViewLambda14Part6(
                fragment
            ), com.soldedor.egov.ui.home.OnCreateViewLambda14Part7(fragment), com.soldedor.egov.ui.home.OnCreateViewLambda14Part8(
                fragment
            ), com.soldedor.egov.ui.home.OnCreateViewLambda14Part11(fragment), model.onMinimize,
            model.onCheckKycMaxAttempt, com.soldedor.egov.ui.home.OnCreateViewLambda14Part12(fragment), model.onGetAiServices, com.soldedor.egov.ui.home.OnCreateViewLambda14Part9(
                fragment
            ), com.soldedor.egov.ui.home.OnCreateViewLambda14Part13(fragment), com.soldedor.egov.ui.home.OnCreateViewLambda14Part10(fragment)
        )
    }
}

/*
 * Resets both views to their start without animation; the list scroll begins only after the pager
 * jump returns.
 */
package com.soldedor.egov.ui.digitalid.offline

import androidx.compose.foundation.ScrollState
import com.google.accompanist.pager.PagerState

internal suspend fun scrollPagerAndList(
    pagerState: PagerState,
    scrollState: ScrollState,
) {
    pagerState.scrollToPage(0)
    scrollState.scrollTo(0)
}

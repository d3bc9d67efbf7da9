/*
 * Renders a scrolling wallet screen with pull-to-refresh: a header with a logout image, a
 * horizontal pager with one page per entry of state.digitalIds, and a list of cards, one per entry
 * of state.selectableDigitalIds. The pager's current page and a tap on a card both report a
 * DigitalIdEntity through onDigitalIdSelected. A card tap also moves the pager to that id and
 * scrolls the column back to the top, so the list and the pager stay in step. Pulling down calls
 * onRetry, and state.isLoading drives the spinner. SequentialIdContent picks a landscape card
 * layout from the type of the id at a given page.
 */
package com.soldedor.egov.ui.digitalid.offline

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.soldedor.egov.data.database.local.entity.DigitalIdEntity
import com.soldedor.egov.ui.components.DefaultLabel
import com.soldedor.egov.ui.digitalid.offline.components.common.ValidIdContent
import com.soldedor.egov.ui.digitalid.offline.components.nationalid.NationalIdLandscapeContent
import com.soldedor.egov.ui.digitalid.offline.components.owwaid.OwwaIdLandscapeContent
import com.soldedor.egov.ui.digitalid.offline.components.prcid.PrcIdLandscapeContent
import com.soldedor.egov.ui.digitalid.offline.components.seniorcitizenid.SeniorCitizenIdLandscapeContent
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import egov.app.R
import kotlinx.coroutines.launch
import theme.BackgroundColor
import theme.TitleColor

@OptIn(ExperimentalMaterialApi::class, ExperimentalPagerApi::class)
@Composable
fun DigitalIdOfflineContent(
    state: DigitalIdOfflineUiState,
    onRetry: () -> Unit,
    onDigitalIdSelected: (DigitalIdEntity) -> Unit,
    onShowQRCode: (String?, Int) -> Unit,
    onShowLogoutDialog: () -> Unit,
) {
    // The refreshing flag comes only from state.isLoading, so the spinner keeps turning until the
    // caller clears that flag after onRetry; the swipe itself sets nothing here.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = state.isLoading,
        onRefresh = onRetry,
    )
    // The scroll state and the pager state are remembered, so they survive recomposition when
    // state changes; only the first effect below resets them.
    val mainContainerScrollState = rememberScrollState()
    val pagerState = rememberPagerState()
    val coroutineScope = rememberCoroutineScope()
    val isLogoutWithNoInternetDialogVisible = remember { mutableStateOf(false) }

    // Keyed on Unit, so it runs once when this content enters composition, putting the column at
    // its top and the pager on its first page.
    LaunchedEffect(Unit) {
        mainContainerScrollState.scrollTo(0)
        pagerState.scrollToPage(0)
    }
    // Report the id shown on the current pager page as the selected one
    LaunchedEffect(pagerState.currentPage, state.digitalIds) {
        // getOrNull guards against an empty list or a page index left over after the list shrank;
        // with 2 ids and page 3, nothing is reported. Keying on digitalIds as well reports again
        // when the list changes, even if the page does not.
        state.digitalIds.getOrNull(pagerState.currentPage)?.let(onDigitalIdSelected)
    }

    // pullRefresh sits outside verticalScroll, so it receives the column's nested scroll and turns
    // a pull past the top into a refresh; the indicator is the Box's last child, so it draws over
    // the content.
    Box(
        modifier = Modifier
            .background(BackgroundColor)
            .fillMaxSize()
            .pullRefresh(pullRefreshState)
            .verticalScroll(mainContainerScrollState),
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
        ) {
            Spacer(modifier = Modifier.height(44.dp))
            Box(
                modifier = Modifier
                    .height(53.dp)
                    .fillMaxWidth(),
            ) {
                // The 70dp padding on each side keeps the centred title clear of the logout image,
                // which is aligned to the end of the same 53dp box.
                DefaultLabel(
                    text = "Mobile ID Wallet",
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .padding(start = 70.dp, end = 70.dp)
                        .align(Alignment.Center),
                    color = TitleColor,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                )
                // Padding comes after clickable, so the 20dp end gap lies inside the tap area.
                Image(
                    painter = painterResource(R.drawable.digital_id_logout),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .clickable(onClick = ShowLogoutClick(onShowLogoutDialog))
                        .padding(end = 20.dp),
                )
            }
            Spacer(modifier = Modifier.height(27.dp))
            // count follows state.digitalIds.size, so page indexes equal list indexes; the effect
            // above and the card taps rely on that shared index to map between pages and entities.
            HorizontalPager(
                count = state.digitalIds.size,
                modifier = Modifier
                    .padding(0.dp)
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .clickable { isLogoutWithNoInternetDialogVisible.value = false },
                state = pagerState,
                itemSpacing = 0.dp,
                contentPadding = PaddingValues(0.dp),
                verticalAlignment = Alignment.Top,
            ) { page ->
                HorizontalPagerPage(state, page, onShowQRCode)
            }
            Spacer(modifier = Modifier.height(20.dp))
            // Cards come from selectableDigitalIds, which is a separate list; a card whose entity
            // is not in digitalIds still reports the selection, but indexOf gives -1 and the pager
            // stays where it is.
            for (digitalId in state.selectableDigitalIds) {
                Spacer(modifier = Modifier.height(4.dp))
                ValidIdContent(
                    state,
                    digitalId,
                    Modifier
                        .padding(horizontal = 16.dp)
                        .padding(1.dp)
                        .fillMaxWidth()
                        .clickable {
                            onDigitalIdSelected(digitalId)
                            // Runs as one coroutine, so the page jump finishes before the column
                            // animates to the top. When the jump changes the page, the page effect
                            // reports the same id a second time.
                            coroutineScope.launch {
                                val page = state.digitalIds.indexOf(digitalId)
                                if (page >= 0) {
                                    pagerState.scrollToPage(page)
                                }
                                mainContainerScrollState.animateScrollTo(0)
                            }
                        }
                        .clip(GenericShape { size, _ -> addRect(Rect(Offset.Zero, size)) })
                        .shadow(2.dp, RoundedCornerShape(8.dp)),
                )
                Spacer(modifier = Modifier.height(4.dp))
            }
            // The 100dp trailing space leaves room below the last card.
            Spacer(modifier = Modifier.height(100.dp))
        }

        PullRefreshIndicator(
            refreshing = state.isLoading,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter),
        )
    }
}

/**
 * Chooses a landscape layout through a case-insensitive substring test on the type of the id at
 * currentPage. The first matching branch wins, so a type containing both "PRC" and "OWWA" gets the
 * PRC layout. A missing id, a null type or a type that matches nothing makes every test false, and
 * nothing is drawn. Each layout receives the whole uiState plus onShowQr wrapped by a different
 * helper.
 */
@Composable
fun SequentialIdContent(
    uiState: DigitalIdOfflineUiState,
    currentPage: Int,
    onShowQr: (String?, Int) -> Unit,
) {
    val id = uiState.digitalIds.getOrNull(currentPage)

    when {
        id?.type?.uppercase()?.contains("MINERIA", true) ?: false -> NationalIdLandscapeContent(
            uiState = uiState,
            onShowQr = ShowQrForFirstItem(onShowQr),
        )
        // Example: the type "prc" becomes "PRC", fails the first test, passes this one and shows
        // PrcIdLandscapeContent.
        id?.type?.uppercase()?.contains("PRC", true) ?: false -> PrcIdLandscapeContent(
            uiState = uiState,
            onShowQr = ShowQrForSecondItem(onShowQr),
        )
        id?.type?.uppercase()?.contains("SENIOR_CITIZEN", true) ?: false -> SeniorCitizenIdLandscapeContent(
            uiState = uiState,
            onShowQr = ShowQrForThirdItem(onShowQr),
        )
        id?.type?.uppercase()?.contains("OWWA", true) ?: false -> OwwaIdLandscapeContent(
            uiState = uiState,
            onShowQr = ShowQrForFourthItem(onShowQr),
        )
    }
}

/*
 * Renders the online digital ID screen and picks one of two layouts from the profile's
 * nationality. The local layout is a pull-to-refresh scrolling column with the header and the ID
 * carousel, plus a two-step tutorial spotlight. The first two carousel cards report their window
 * bounds through layout callbacks into shared remembered states: rect, text position, step index,
 * visibility and a don't-show-again flag. The Spotlight handlers then advance or end the tutorial
 * from those same states. The foreign layout shows a one-page pager holding a portrait ID once
 * loading has finished, and every user action is passed upward through the callbacks.
 */
package com.soldedor.egov.ui.digitalid.online

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.unit.dp
import egov.app.R
import com.soldedor.egov.data.database.local.entity.DigitalIdEntity
import com.soldedor.egov.ui.digitalid.online.components.common.DigitalIdCarouselContent
import com.soldedor.egov.ui.digitalid.online.components.common.DigitalIdHeaderContent
import com.soldedor.egov.ui.digitalid.online.components.common.Spotlight
import com.soldedor.egov.ui.digitalid.online.components.common.SpotlightShape
import com.soldedor.egov.ui.digitalid.online.components.common.SpotlightText
import com.soldedor.egov.ui.digitalid.online.components.foreignid.portrait.ForeignIdPortraitContent
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import kotlinx.coroutines.launch
import theme.BackgroundColor

@Composable
fun DigitalIdOnlineContent(
    uiState: DigitalIdOnlineUiState,
    onRefresh: () -> Unit,
    onShowPcnHistoryDialog: () -> Unit,
    onNavigateToEditPhoto: () -> Unit,
    onNavigateToEditAddress: () -> Unit,
    onNavigateToDigitalSignature: () -> Unit,
    onEnlargeId: (DigitalIdEntity) -> Unit,
    onShowQr: (String?, Int, Boolean, Boolean) -> Unit,
    onSelectDigitalId: (DigitalIdEntity) -> Unit,
    onTutorialDone: (Boolean) -> Unit,
    onNavigateToHelp: (Int) -> Unit,
    onShowBarcode: (String?) -> Unit,
    onRearrangeDigitalIds: (List<DigitalIdEntity>) -> Unit,
    onCallSupport: (String) -> Unit
) {
    // A null profile or nationality gives false and routes to the foreign layout; Kotlin's
    // uppercase() is locale-invariant, so "Filipino" becomes "FILIPINO" and matches.
    val isLocalId = uiState.profile?.nationality?.uppercase() == "FILIPINO"
    if (isLocalId) {
        // Arguments are positional, so onNavigateToHelp lands in the parameter named
        // onNavigateToContactUs.
        DigitalIdLocalContent(
            uiState, onRefresh, onShowPcnHistoryDialog, onNavigateToEditPhoto,
            onNavigateToEditAddress, onNavigateToDigitalSignature, onEnlargeId,
            onShowQr, onSelectDigitalId, onTutorialDone, onNavigateToHelp,
            onShowBarcode, onRearrangeDigitalIds, onCallSupport
        )
    } else {
        // Only the signature and QR callbacks reach the foreign layout; refresh, tutorial and the
        // other callbacks are not used on this path.
        DigitalIdForeignContent(uiState, onNavigateToDigitalSignature, onShowQr)
    }
}

/**
 * Online Digital ID view for Filipinos.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun DigitalIdLocalContent(
    uiState: DigitalIdOnlineUiState,
    onRefresh: () -> Unit,
    onShowPcnHistoryDialog: () -> Unit,
    onNavigateToEditPhoto: () -> Unit,
    onNavigateToEditAddress: () -> Unit,
    onNavigateToDigitalSignature: () -> Unit,
    onEnlargeId: (DigitalIdEntity) -> Unit,
    onShowQr: (String?, Int, Boolean, Boolean) -> Unit,
    onSelectDigitalId: (DigitalIdEntity) -> Unit,
    onTutorialDone: (Boolean) -> Unit,
    onNavigateToContactUs: (Int) -> Unit,
    onShowBarcode: (String?) -> Unit,
    onRearrangeDigitalIds: (List<DigitalIdEntity>) -> Unit,
    onCallSupport: (String) -> Unit
) {
    // The indicator's refreshing flag follows uiState.isLoading, and a pull gesture calls
    // onRefresh.
    val pullRefreshState = rememberPullRefreshState(uiState.isLoading, onRefresh)
    val scrollState = rememberScrollState()
    val coroutineScope = rememberCoroutineScope()
    // A missing sessionManager counts as logged out, which makes the tutorial spotlight start
    // visible.
    val isLoggedIn = uiState.sessionManager?.isLoggedIn() ?: false
    
    // Spotlight State
    val spotlightRect = remember { mutableStateOf(Rect.Zero) }
    // Holds the top-left of the current target, used to place SpotlightText; it stays at 0 until a
    // card reports its position.
    val spotlightPosition = remember { mutableStateOf(Offset(0f, 0f)) }
    // Step 0 targets the first carousel card and step 1 the second; the layout callbacks and
    // Spotlight handlers branch on this value.
    val currentTargetIndex = remember { mutableStateOf(0) }
    // The initial value is evaluated once by remember, so a later change in login state does not
    // reopen or close the tutorial.
    val isShowingSpotlight = remember { mutableStateOf(!isLoggedIn) }
    // Set from the Spotlight checkbox and handed to onTutorialDone when the tutorial ends.
    val dontShowAgain = remember { mutableStateOf(false) }

    // Returns the column to the top on first composition.
    LaunchedEffect(Unit) { coroutineScope.launch { scrollState.animateScrollTo(0) } }

    // Re-runs whenever the step index changes, but only scrolls when the index equals 2.
    LaunchedEffect(currentTargetIndex.value) {
        if (currentTargetIndex.value == 2) {
            // The scroll target is the spotlight rect's bottom edge plus 48 pixels; for a bottom
            // at y 600 it scrolls to 648.
            coroutineScope.launch { scrollState.animateScrollTo(spotlightRect.value.bottomLeft.y.toInt() + 48) }
        }
    }

    Box(modifier = Modifier.background(Color.White).fillMaxSize().pullRefresh(pullRefreshState)) {
        Column(
            modifier = Modifier.fillMaxSize().verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Header with photo, name and contact details
            DigitalIdHeaderContent(
                imageUri = uiState.profile?.photoUrl ?: "",
                fullName = uiState.profile?.fullName ?: "",
                email = uiState.profile?.emailAddress ?: "",
                phoneNumber = uiState.profile?.mobileNumber ?: "",
                pcnNumber = uiState.profile?.PCN ?: "",
                onShowDialog = onShowPcnHistoryDialog,
                onNavigateToEditPhoto = onNavigateToEditPhoto,
                onNavigateToEditAddress = onNavigateToEditAddress,
                onNavigateToDigitalSignature = onNavigateToDigitalSignature
            )

            // Carousel; the first two cards report their bounds for the tutorial spotlight
            val firstCardModifier = Modifier.onGloballyPositioned { coordinates ->
                if (isShowingSpotlight.value && spotlightRect.value == Rect.Zero && currentTargetIndex.value == 0) {
                    // Captured only while the rect is still Rect.Zero and the step is 0, so the
                    // first card records its bounds once; later layout passes leave the rect
                    // alone.
                    spotlightRect.value = coordinates.boundsInWindow()
                    spotlightPosition.value = Offset(coordinates.positionInWindow().x, coordinates.positionInWindow().y)
                }
            }
            // Active only after the first card has filled the rect and the step is 1; the rect is
            // then non-zero on every pass, so it refreshes on each layout, tracking the card as
            // the column scrolls.
            val secondCardModifier = Modifier.onGloballyPositioned { coordinates ->
                if (isShowingSpotlight.value && spotlightRect.value != Rect.Zero && currentTargetIndex.value == 1) {
                    spotlightRect.value = coordinates.boundsInWindow()
                    spotlightPosition.value = Offset(coordinates.positionInWindow().x, coordinates.positionInWindow().y)
                }
            }

            DigitalIdCarouselContent(
                uiState = uiState,
                firstTargetModifier = firstCardModifier,
                secondTargetModifier = secondCardModifier,
                scrollState = scrollState,
                coroutineScope = coroutineScope,
                showSpotlight = isShowingSpotlight.value,
                onSelectDigitalId = onSelectDigitalId,
                onShowQr = onShowQr,
                onEnlargeId = onEnlargeId,
                onNavigateToHelp = onNavigateToContactUs,
                onShowBarcode = onShowBarcode,
                onRearrangeDigitalIds = onRearrangeDigitalIds,
                onCallSupport = onCallSupport
            )
            // Extra bottom space so the last carousel content can scroll clear of the screen edge.
            Spacer(modifier = Modifier.height(100.dp))
        }

        // Declared after the column so it draws on top of it at the top center of the box.
        PullRefreshIndicator(uiState.isLoading, pullRefreshState, Modifier.align(Alignment.TopCenter))

        // Entries with a null type are skipped before the isNotBlank check. The spotlight and its text
        // are composed only when at least one entry passes.
        val hasDigitalId = uiState.digitalIds.any { digitalId ->
            val type = digitalId.type
            type != null && type.isNotBlank()
        }
        
        // Tutorial spotlight
        if (hasDigitalId) {
            // Composed last in the box so the overlay draws above the column and the refresh
            // indicator.
            Spotlight(
                targetRect = spotlightRect.value,
                showSpotlight = isShowingSpotlight.value,
                onTargetClicked = {
                    if (currentTargetIndex.value == 1) {
                        // On the second step the tutorial ends: hide the overlay, reset the step
                        // inside the coroutine before scrolling back to the top, and report the
                        // checkbox value.
                        isShowingSpotlight.value = false
                        coroutineScope.launch { currentTargetIndex.value = 0; scrollState.animateScrollTo(0) }
                        onTutorialDone(dontShowAgain.value)
                    } else {
                        // From the first step, moving to step 1 lets the second card's callback
                        // take over the rect; the scroll target is read from spotlightRect when
                        // the coroutine runs.
                        currentTargetIndex.value = 1
                        coroutineScope.launch { scrollState.animateScrollTo(spotlightRect.value.bottomLeft.y.toInt() + 48) }
                    }
                },
                onTargetChecked = { dontShowAgain.value = it },
                onDismiss = {
                    if (currentTargetIndex.value == 1) {
                        // Dismissal follows exactly the same two branches as tapping the target,
                        // so closing the overlay also advances or finishes the tutorial.
                        isShowingSpotlight.value = false
                        coroutineScope.launch { currentTargetIndex.value = 0; scrollState.animateScrollTo(0) }
                        onTutorialDone(dontShowAgain.value)
                    } else {
                        currentTargetIndex.value = 1
                        coroutineScope.launch { scrollState.animateScrollTo(spotlightRect.value.bottomLeft.y.toInt() + 48) }
                    }
                },
                shape = SpotlightShape.RoundedRectShape(12.dp)
            )

            // The text waits until a card has reported a position below the window's top edge.
            if (isShowingSpotlight.value && spotlightPosition.value.y > 0f) {
                SpotlightText(spotlightPosition.value, currentTargetIndex.value)
            }
        }
    }
}

@OptIn(ExperimentalPagerApi::class)
@Composable
private fun DigitalIdForeignContent(
    uiState: DigitalIdOnlineUiState,
    onNavigateToDigitalSignature: () -> Unit,
    onShowQr: (String?, Int, Boolean, Boolean) -> Unit
) {
    val scrollState = rememberScrollState()
    // Pager state for the single-page foreign ID layout.
    val pagerState = rememberPagerState()

    // Both animations run one after the other in this effect's coroutine: pager to page 0 first,
    // then scroll to the top.
    LaunchedEffect(Unit) {
        pagerState.animateScrollToPage(0)
        scrollState.animateScrollTo(0)
    }

    // The whole box scrolls, and this layout has no pull-to-refresh.
    Box(modifier = Modifier.background(BackgroundColor).fillMaxSize().verticalScroll(scrollState)) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Spacer(modifier = Modifier.height(44.dp))
            // With count 1, page is always 0, so the content appears only when loading is false.
            HorizontalPager(
                count = 1,
                modifier = Modifier.padding(0.dp).fillMaxWidth().wrapContentHeight(),
                state = pagerState,
                itemSpacing = 0.dp,
                contentPadding = PaddingValues(0.dp),
                verticalAlignment = Alignment.CenterVertically
            ) { page ->
                if (page == 0 && !uiState.isLoading) {
                    // The QR lambda fixes the drawable to ic_renew and the two flags to false and
                    // true, forwarding only the string the portrait content supplies.
                    ForeignIdPortraitContent(uiState, onNavigateToDigitalSignature, { onShowQr(it, R.drawable.ic_renew, false, true) })
                }
            }
            Spacer(modifier = Modifier.height(100.dp))
        }
    }
}

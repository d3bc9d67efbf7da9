/*
 * Renders the home screen as one composable: a pull-to-refresh box holding a theme image, a
 * vertically scrolling column of section containers, an optional floating verify-account banner, a
 * draggable verified badge and the refresh indicator, drawn in that order so later children sit on
 * top. Every section reads the same HomeUiState and reports taps through the lambdas passed in, so
 * the screen keeps no business state of its own. Profile fields, gated by isLoadingProfile, decide
 * which banners appear. The only local state is the badge position, held in two Animatables, plus
 * the remembered box and badge sizes that the size-change handler and the drag handlers share to
 * keep the badge inside the box.
 */
package com.soldedor.egov.ui.home

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import coil.compose.rememberImagePainter
import com.soldedor.egov.data.database.local.entity.FavoriteSelteVioEntity
import com.soldedor.egov.data.model.AppService
import com.soldedor.egov.data.model.PromoEntity
import egov.app.R
import com.soldedor.egov.data.model.ProfileStatus
import com.soldedor.egov.ui.home.components.HomeContactUsBannerContainer
import com.soldedor.egov.ui.home.components.HomeForeignBannersContainer
import com.soldedor.egov.ui.home.components.HomeHeaderContainer
import com.soldedor.egov.ui.home.components.HomeMainServicesContainer
import com.soldedor.egov.ui.home.components.HomeNewsContainer
import com.soldedor.egov.ui.home.components.HomePrimaryBannersContainer
import com.soldedor.egov.ui.home.components.HomeProfileBannerContainer
import com.soldedor.egov.ui.home.components.HomeRateBannerContainer
import com.soldedor.egov.ui.home.components.HomeSecondaryBannersContainer
import com.soldedor.egov.ui.home.components.HomeSuggestedServicesContainer
import com.soldedor.egov.ui.home.components.HomeTopBannerContainer
import com.soldedor.egov.ui.home.components.HomeVerifyAccountContainer
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * Stateless apart from badge position and scroll; callers drive refresh through onRefresh and must
 * flip uiState.isLoading, and every navigation or action is delegated to the matching lambda.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun HomeContent(
    uiState: HomeUiState,
    onRefresh: () -> Unit,
    onPersonalInformation: () -> Unit,
    onMainService: (AppService) -> Unit,
    onPrimaryBanner: (PromoEntity) -> Unit,
    onSecondaryBanner: (PromoEntity) -> Unit,
    onForeignBanner: (PromoEntity) -> Unit,
    onManageSuggestedServices: () -> Unit,
    onFavoriteSelteVio: (FavoriteSelteVioEntity) -> Unit,
    onRateApp: () -> Unit,
    onContactUs: () -> Unit,
    onMinimize: () -> Unit,
    onVerifyNow: () -> Unit,
    onHistory: () -> Unit,
    onShowChatAi: () -> Unit,
    onTopBanner: (PromoEntity?) -> Unit,
    onNavigateToNewsDetail: (String) -> Unit,
    onNavigateToAllNews: () -> Unit
) {
    // The indicator and this state both read uiState.isLoading, so the spinner stays up until the
    // caller clears that flag.
    val pullRefreshState =
        rememberPullRefreshState(
            refreshing = uiState.isLoading,
            onRefresh = onRefresh
        )

    // Remembered so the column keeps its scroll position across recompositions caused by uiState
    // changes.
    val scrollState = rememberScrollState()

    val coroutineScope = rememberCoroutineScope()
    // Badge X offset in pixels from the box's left edge; starting at 0 puts the badge at the
    // top-left until it is dragged.
    val offsetXAnimatable = remember { Animatable(0f) }
    val offsetYAnimatable = remember { Animatable(0f) }
    // Both sizes stay IntSize.Zero until first layout, so the bounds computed from them collapse
    // to 0 before then.
    var boxSize by remember { mutableStateOf(IntSize.Zero) }
    var badgeSize by remember { mutableStateOf(IntSize.Zero) }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .pullRefresh(pullRefreshState)
            .onSizeChanged {
                // Stored so the drag handlers can clamp against the current box size.
                boxSize = it
                // keep the verified badge inside the new bounds
                coroutineScope.launch {
                    // Example: box width 1080 and badge width 120 give a range of 0 to 960, so an
                    // offset of 1000 snaps back to 960. The coerceAtLeast(0) keeps the range valid
                    // when the badge is wider than the box, since coerceIn throws if the maximum
                    // is below the minimum.
                    offsetXAnimatable.snapTo(
                        offsetXAnimatable.value.coerceIn(
                            0f,
                            (it.width - badgeSize.width).coerceAtLeast(0).toFloat()
                        )
                    )
                    // Same clamp on Y; this matters after rotation or a resize that shrinks the
                    // box below the badge's stored position.
                    offsetYAnimatable.snapTo(
                        offsetYAnimatable.value.coerceIn(
                            0f,
                            (it.height - badgeSize.height).coerceAtLeast(0).toFloat()
                        )
                    )
                }
            }
    ) {

        // home theme image
        Image(
            painter = rememberImagePainter(uiState.themeEntity?.homeTheme),
            contentDescription = null,
            modifier = Modifier
                .size(120.dp)
        )

        // Declared after the theme image, so it draws over it; the column fills the box and
        // scrolls as one unit.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState)
        ) {

            // Sections appear top to bottom in call order; each container decides from uiState
            // what, if anything, to draw.
            HomeHeaderContainer(
                uiState = uiState,
                onHistory = onHistory
            )

            //home profile banner
            HomeProfileBannerContainer(
                uiState = uiState,
                onPersonalInformation = onPersonalInformation
            )

            HomeTopBannerContainer(
                uiState = uiState,
                onTopBanner = onTopBanner
            )

            //main services
            HomeMainServicesContainer(
                uiState = uiState,
                onMainService = onMainService
            )

            //primary banners
            HomePrimaryBannersContainer(
                uiState = uiState,
                onPrimaryBanner = onPrimaryBanner
            )

            // Secondary banners only when the profile has loaded and its nationality, ignoring
            // case, is FILIPINO; a null profile, a null nationality or a still-loading profile all
            // fall to the foreign banners.
            if (!uiState.isLoadingProfile
                && uiState.profile?.nationality?.uppercase() == "FILIPINO"
            ) {
                //secondary banners
                HomeSecondaryBannersContainer(
                    uiState = uiState,
                    onSecondaryBanner = onSecondaryBanner
                )
            } else {
                //foreign banners
                HomeForeignBannersContainer(
                    uiState = uiState,
                    onForeignBanner = onForeignBanner
                )
            }
            //suggested services
            HomeSuggestedServicesContainer(
                uiState = uiState,
                onManageSuggestedServices = onManageSuggestedServices,
                onFavoriteSelteVio = onFavoriteSelteVio
            )

            // The when shows at most one banner: the first true branch wins, so a user who
            // qualifies for the rate banner never sees the contact-us banner. The == true and ==
            // false checks make a null profile or null sessionManager fail the branch instead of
            // throwing.
            when {
                (!uiState.isLoadingProfile && (uiState.profile?.hasEmailVerified() == true
                        && uiState.profile?.hasMobileVerified() == true
                        && uiState.profile?.isBasicAccount == false
                        && uiState.sessionManager?.isAppRated() == false
                        )) -> {
                    //home rate banner
                    HomeRateBannerContainer(
                        uiState = uiState,
                        onRateApp = onRateApp
                    )
                }

                // PENDING and REJECTED lead to the same contact-us banner through separate
                // branches.
                !uiState.isLoadingProfile
                        && uiState.profile?.status == ProfileStatus.PENDING -> {
                    //home contact us banner
                    HomeContactUsBannerContainer(
                        uiState = uiState,
                        onContactUs = onContactUs
                    )
                }

                !uiState.isLoadingProfile
                        && uiState.profile?.status == ProfileStatus.REJECTED -> {
                    //home contact us banner
                    HomeContactUsBannerContainer(
                        uiState = uiState,
                        onContactUs = onContactUs
                    )
                }

                else -> {}
            }
            //news
            HomeNewsContainer(
                uiState = uiState,
                onNavigateToNewsDetail = onNavigateToNewsDetail,
                onNavigateToAllNews = onNavigateToAllNews,
            )

            when {
                // Bottom spacer: basic accounts in NEWLY_CREATED or REJECTED get 200dp unless
                // isMinimize is set, in which case they get 100dp like everyone else.
                !uiState.isLoadingProfile &&
                        uiState.profile?.isBasicAccount == true &&
                        (
                                uiState.profile?.status == ProfileStatus.NEWLY_CREATED ||
                                        uiState.profile?.status == ProfileStatus.REJECTED
                                ) -> {
                    if (uiState.isMinimize) {
                        Spacer(modifier = Modifier.height(100.dp))
                    } else {
                        Spacer(modifier = Modifier.height(200.dp))
                    }
                }

                else -> {
                    Spacer(modifier = Modifier.height(100.dp))
                }
            }
        }

        // Drawn outside the column, so this banner floats over the scrolling content instead of
        // scrolling with it; it needs a loaded profile flagged as a new user in NEWLY_CREATED or
        // REJECTED.
        if (!uiState.isLoadingProfile
            && uiState.profile?.isNewUser == true
            && (uiState.profile?.status == ProfileStatus.NEWLY_CREATED ||
                    uiState.profile?.status == ProfileStatus.REJECTED)
        ) {

            //home verify account banner trigger only for new users

            HomeVerifyAccountContainer(
                uiState = uiState,
                modifier = if (uiState.isMinimize) {
                    // Minimized places it at the bottom-end corner; both layouts keep 24dp side
                    // and 100dp bottom padding.
                    Modifier
                        .padding(horizontal = 24.dp)
                        .padding(bottom = 100.dp)
                        .align(Alignment.BottomEnd)
                } else {
                    Modifier
                        .padding(horizontal = 24.dp)
                        .padding(bottom = 100.dp)
                        .align(Alignment.BottomCenter)
                },
                onVerifyNow = onVerifyNow,
                onMinimize = onMinimize
            )
        }

        // The badge needs both a verified profile and the session flag; a null profile or null
        // sessionManager hides it.
        if (uiState.profile?.isVerifiedAccount == true
            && uiState.sessionManager?.isVerifiedBadgeEnabled() == true
        ) {
            val verified = painterResource(id = R.drawable.badge_verified)
            Image(
                painter = verified,
                contentDescription = null,
                modifier = Modifier
                    .onSizeChanged {
                        // Feeds the clamp in the box's size-change handler above.
                        badgeSize = it
                    }
                    .offset {
                        // The lambda form of offset reads the Animatable values at placement time,
                        // so moving the badge repositions it without recomposing the content.
                        IntOffset(
                            offsetXAnimatable.value.roundToInt(),
                            offsetYAnimatable.value.roundToInt()
                        )
                    }
                    .pointerInput(Unit) {
                        // Inside pointerInput, size is the badge's own size in pixels. On release,
                        // X animates to whichever edge is nearer: with maxX 960, a release at 500
                        // (past 480) goes to 960, and one at 400 goes to 0.
                        detectDragGestures(
                            onDragEnd = {
                                // pin the badge to the nearer side of the screen
                                val maxX = (boxSize.width - size.width).coerceAtLeast(0).toFloat()
                                val targetX = if (offsetXAnimatable.value > maxX / 2f) maxX else 0f
                                coroutineScope.launch {
                                    offsetXAnimatable.animateTo(targetValue = targetX)
                                }
                            }

                        ) { change, dragAmount ->
                            change.consume()
                            // During a drag, X follows the finger unclamped and is settled only by
                            // onDragEnd, while Y is clamped on every event so the badge cannot
                            // leave the box vertically.
                            coroutineScope.launch {
                                offsetXAnimatable.snapTo(offsetXAnimatable.value + dragAmount.x)
                                offsetYAnimatable.snapTo(
                                    (offsetYAnimatable.value + dragAmount.y).coerceIn(
                                        0f,
                                        (boxSize.height - size.height).coerceAtLeast(0).toFloat()
                                    )
                                )
                            }
                        }
                    }
                    .pointerInput(Unit) {
                        // A separate pointerInput for taps, so a tap on the badge opens the chat
                        // while a drag only moves it.
                        detectTapGestures {
                            onShowChatAi()
                        }
                    }
            )
        }

        // Declared last so the spinner draws above the badge and banners; it reads the same
        // isLoading flag as pullRefreshState.
        PullRefreshIndicator(
            refreshing = uiState.isLoading,
            state = pullRefreshState,
            modifier =
            Modifier
                .align(Alignment.TopCenter),
        )
    }
}

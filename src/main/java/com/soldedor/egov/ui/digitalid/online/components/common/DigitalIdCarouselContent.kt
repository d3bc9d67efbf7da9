/*
 * Builds the scrollable body of the online digital ID screen from one `DigitalIdOnlineUiState` and
 * passes every user action up through callbacks. `DigitalIdCarouselContent` lays it out top to
 * bottom: a swipeable card stack, two action buttons for the selected ID, a tappable list of IDs,
 * and, once loading has finished, a help image with support hotlines. `SequentialIdContent`
 * renders each card in the stack. It picks a portrait composable by a case-insensitive substring
 * match on the ID type and turns that composable's one-argument QR callback into the shared
 * four-argument `onShowQr`, fixing the drawable and flags. A MineRia ID whose error has a
 * non-blank title is left out of both the buttons and the list, but it stays in the stack.
 */
package com.soldedor.egov.ui.digitalid.online.components.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.soldedor.egov.data.database.local.entity.DigitalIdEntity
import com.soldedor.egov.data.model.MineriaIdError
import com.soldedor.egov.ui.components.DefaultLabel
import com.soldedor.egov.ui.components.DefaultReminderCard
import com.soldedor.egov.ui.digitalid.online.DigitalIdOnlineUiState
import com.soldedor.egov.ui.digitalid.online.components.defaultid.portrait.DefaultIdPortraitContent
import com.soldedor.egov.ui.digitalid.online.components.driverslicenseid.portrait.DriversLicenseIdPortraitContent
import com.soldedor.egov.ui.digitalid.online.components.nationalid.portrait.NationalIdPortraitContent
import com.soldedor.egov.ui.digitalid.online.components.owwaid.portrait.OwwaIdPortraitContent
import com.soldedor.egov.ui.digitalid.online.components.philhealthid.portrait.PhilHealthIdPortraitContent
import com.soldedor.egov.ui.digitalid.online.components.prcid.portrait.PrcIdPortraitContent
import com.soldedor.egov.ui.digitalid.online.components.seniorcitizenid.portrait.SeniorCitizenIdPortraitContent
import com.soldedor.egov.ui.digitalid.online.components.tinid.portrait.TinIdPortraitContent
import com.soldedor.egov.util.composable.appClickable
import egov.app.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import theme.ColorPalette

/**
 * `firstTargetModifier` wraps only the card-stack column and `secondTargetModifier` wraps only the
 * ID list column, so a caller can measure or highlight those two areas separately. `scrollState`
 * and `coroutineScope` belong to the caller and are used here only to scroll back to the top after
 * a list tap.
 */
@Composable
fun DigitalIdCarouselContent(
    uiState: DigitalIdOnlineUiState,
    firstTargetModifier: Modifier = Modifier,
    secondTargetModifier: Modifier = Modifier,
    scrollState: ScrollState,
    coroutineScope: CoroutineScope,
    showSpotlight: Boolean,
    onEnlargeId: (DigitalIdEntity) -> Unit,
    onShowQr: (String?, Int, Boolean, Boolean) -> Unit,
    onSelectDigitalId: (DigitalIdEntity) -> Unit,
    onNavigateToHelp: (Int) -> Unit,
    onShowBarcode: (String?) -> Unit,
    onRearrangeDigitalIds: (ids: List<DigitalIdEntity>) -> Unit,
    onCallSupport: (number: String) -> Unit
) {

    // Read only for `screenWidthDp`, which picks the top offset of the card stack.
    val configuration = LocalConfiguration.current

    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        Column(
            modifier = firstTargetModifier
        ) {

            // With no selectable IDs the whole stack section is skipped, but the column and
            // `firstTargetModifier` stay in the layout, empty.
            if (uiState.selectableDigitalIds.isNotEmpty()) {
                // The count comes from `digitalIds`, not from the selectable list being drawn. A
                // width of exactly 360dp takes the larger offset because the test is strict. For
                // example, 3 or more IDs at 411dp wide give 56dp, and at 360dp they give 80dp. A
                // single ID at 411dp gives 14dp.
                val yOffset = when {
                    uiState.digitalIds.size >= 3 ->
                        if (configuration.screenWidthDp > 360) 56 else 80
                    uiState.digitalIds.size >= 2 ->
                        if (configuration.screenWidthDp > 360) 28 else 56
                    else ->
                        if (configuration.screenWidthDp > 360) 14 else 28
                }

                Spacer(modifier = Modifier.height(yOffset.dp))

                // Every card gets the same fixed height, 240.22dp. The swipe callback hands its
                // list of entities straight to `onRearrangeDigitalIds`. The card lambda
                // substitutes an empty `MineriaIdError()` when the state holds none, so
                // `SequentialIdContent` always gets a non-null error.
                CardStack(
                    uiState.selectableDigitalIds,
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                    childModifier = Modifier.fillMaxWidth().height(240.22.dp),
                    onSwipe = onRearrangeDigitalIds
                ) { digitalIdEntity ->

                    SequentialIdContent(
                        digitalIdEntity = digitalIdEntity,
                        modifier = Modifier.fillMaxSize(),
                        mineriaIdError = uiState.mineriaIdError ?: MineriaIdError(),
                        onEnlargeId = onEnlargeId,
                        onShowQr = onShowQr
                    )
                }

                Spacer(modifier = Modifier.height(24.dp))
            }
        }

        // The safe-call check also lets the block below use `selectableDigitalId` and its `type`
        // without null checks. A null or blank type shows neither the buttons nor the empty Box.
        if (uiState.selectableDigitalId?.type?.isNotBlank() == true) {
            // A MineRia ID with a non-blank error title gets no Enlarge or QR buttons, only an
            // empty Box. The list below skips the same IDs under the same rule.
            if (uiState.selectableDigitalId.type.uppercase().contains("MINERIA", ignoreCase = true) &&
                !uiState.mineriaIdError?.title.isNullOrBlank()
            ) {

                Box(modifier = Modifier, contentAlignment = Alignment.TopCenter) {
                }
            } else {
                // Two pill-shaped buttons sit centred in one row with a 24dp gap between them.
                Row(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center
                ) {

                    // Passes the whole selected entity, the same value the card's own enlarge
                    // callback receives.
                    Row(
                        modifier = Modifier
                            .background(
                                color = colorResource(R.color.blue1),
                                shape = RoundedCornerShape(50.dp)
                            )
                            .clickable { onEnlargeId(uiState.selectableDigitalId) }
                            .padding(horizontal = 12.dp, vertical = 9.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Center
                    ) {
                        DefaultLabel(
                            text = "Enlarge ID",
                            color = colorResource(R.color.blue2),
                            fontWeight = FontWeight.Medium
                        )

                        Spacer(modifier = Modifier.width(3.86.dp))

                        Image(
                            painter = painterResource(id = R.drawable.ic_enlarge),
                            contentDescription = null
                        )
                    }

                    Spacer(modifier = Modifier.width(24.dp))

                    Row(
                        modifier = Modifier
                            .background(
                                color = colorResource(R.color.blue1),
                                shape = RoundedCornerShape(50.dp)
                            )
                            .clickable {
                                // The type must match exactly after uppercasing, unlike the
                                // substring test in `SequentialIdContent`. So "lto" opens the
                                // barcode with only `qrDetails.first`, while "LTO_PRO" falls to
                                // `else`. `TIN_ID` is the only type that passes `false` as the
                                // last flag, which matches the TIN branch of
                                // `SequentialIdContent`. Every other type passes `true`.
                                when (uiState.selectableDigitalId.type.uppercase()) {
                                    "LTO" -> onShowBarcode(uiState.selectableDigitalId.qrDetails.first)
                                    "TIN_ID" -> onShowQr(
                                        uiState.selectableDigitalId.qrDetails.first,
                                        uiState.selectableDigitalId.qrDetails.second,
                                        false,
                                        false
                                    )
                                    else -> {
                                        onShowQr(
                                            uiState.selectableDigitalId.qrDetails.first,
                                            uiState.selectableDigitalId.qrDetails.second,
                                            false,
                                            true
                                        )
                                    }
                                }
                            }
                            .padding(horizontal = 12.dp, vertical = 9.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Center
                    ) {
                        // Uses the same exact "LTO" test as the click handler, so the label always
                        // names what the tap opens.
                        DefaultLabel(
                            text = if (uiState.selectableDigitalId.type.uppercase() == "LTO") {
                                "Enlarge Barcode"
                            } else "Enlarge QR",
                            color = colorResource(R.color.blue2),
                            fontWeight = FontWeight.Medium
                        )

                        Spacer(modifier = Modifier.width(3.86.dp))

                        Image(
                            painter = painterResource(id = R.drawable.ic_show_qr),
                            contentDescription = null
                        )
                    }
                }
            }
        }

        Spacer(modifier = Modifier.height(16.dp))

        Column(
            modifier = secondTargetModifier
        ) {
            // Entries with a null or blank type are dropped first. MineRia entries are then hidden
            // only while an error title is set, and when that title is cleared they reappear. Each
            // visible row is framed by 4dp spacers above and below.
            uiState.selectableDigitalIds.filter { !it.type.isNullOrBlank() }.forEach { digitalIdEntity ->
                if (digitalIdEntity.type?.uppercase()?.contains("MINERIA", ignoreCase = true) == true &&
                    !uiState.mineriaIdError?.title.isNullOrBlank()) {

                } else {
                    Spacer(modifier = Modifier.height(4.dp))

                    // Padding comes before `clickable`, so the 16dp side margins and the 1dp inset
                    // are not part of the touch area.
                    ValidIdContent(
                        uiState = uiState,
                        digitalIdEntity = digitalIdEntity,
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .padding(1.dp)
                            .wrapContentHeight()
                            .clickable {
                                // `scrollTo` is a suspend function, so the tap launches a
                                // coroutine in the caller's scope. The selection is reported
                                // before the jump to offset 0, which brings the card stack back
                                // into view for the newly chosen ID.
                                coroutineScope.launch {
                                    onSelectDigitalId(digitalIdEntity)
                                    scrollState.scrollTo(0)
                                }
                            }
                            // Cut off the part of the shadow above the card
                            .clip(GenericShape { size, _ ->
                                lineTo(size.width, 0f)
                                // The region runs from the top-left corner across the top edge and
                                // then down to `Float.MAX_VALUE`, so it has no bottom limit. The
                                // 2dp shadow can still spill below the card but is cut along the
                                // top edge and at the sides.
                                lineTo(size.width, Float.MAX_VALUE)
                                lineTo(0f, Float.MAX_VALUE)
                            })
                            .shadow(elevation = 2.dp, shape = RoundedCornerShape(8.dp))
                    )

                    Spacer(modifier = Modifier.height(4.dp))
                }
            }
        }

        Spacer(modifier = Modifier.height(40.dp))

        // The help image and hotline section appear only after loading finishes, so they never
        // show over a list that is still loading.
        if (!uiState.isLoading) {
            // `all` returns true for an empty list, so having no IDs at all also shows the "no
            // issued IDs" image. That image opens help page 1, while the other image opens page 0.
            // The test reads `digitalIds`, not the selectable list.
            if (uiState.digitalIds.all { it.type.isNullOrBlank() }) {
                Image(
                    painter = painterResource(R.drawable.image_no_issued_digital_ids),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .size(388.dp, 171.dp)
                        .appClickable { onNavigateToHelp(1) },
                    contentScale = ContentScale.Fit
                )
            } else {
                Image(
                    painter = painterResource(R.drawable.image_how_to_use_your_digital_id),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .size(388.dp, 171.dp)
                        .appClickable { onNavigateToHelp(0) },
                    contentScale = ContentScale.Fit
                )
            }

            Spacer(modifier = Modifier.height(16.dp))

            // Static heading for the reminder card and contact cards that follow.
            DefaultLabel(
                text = "Please contact at these hotlines:",
                modifier = Modifier.align(Alignment.CenterHorizontally),
                color = ColorPalette.hotlineLabel,
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center
            )

            Spacer(modifier = Modifier.height(16.dp))

            // A null availability time still draws the reminder card, with empty text.
            DefaultReminderCard(
                text = uiState.supportContactsAvailabilityTime ?: "",
                modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
                backgroundColor = ColorPalette.reminderBackground,
                borderColor = ColorPalette.reminderBorder
            )

            Spacer(modifier = Modifier.height(16.dp))

            // A number is split only on the exact separator " / ". For example, "1234 / 5678"
            // becomes two numbers, "1234/5678" stays one entry, and a null number passes null.
            // Each card hands the chosen number to `onCallSupport`, and each card is followed by a
            // 16dp gap.
            uiState.supportContacts.forEach { contact ->
                ContactReminderCard(
                    type = contact.type,
                    numbers = contact.number?.split(" / "),
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
                    borderColor = ColorPalette.contactBorder,
                    onClick = onCallSupport
                )

                Spacer(modifier = Modifier.height(16.dp))
            }
        }
    }
}

/**
 * The branches are tested in order and the first match wins, so a type containing two keys, such
 * as "MINERIA_PRC", renders as MineRia. Each branch adds a fixed drawable resource and two flags
 * to the attachment id it receives. The first flag is always `false`, and the second is `false`
 * only for TIN. Only the MineRia and default branches receive `mineriaIdError`.
 */
@Composable
fun SequentialIdContent(
    digitalIdEntity: DigitalIdEntity,
    modifier: Modifier = Modifier,
    mineriaIdError: MineriaIdError,
    onEnlargeId: (DigitalIdEntity) -> Unit,
    onShowQr: (String?, Int, Boolean, Boolean) -> Unit,
) {
    when {
        // Matching is case-insensitive and by substring, so "mineria_v2" also lands here.
        digitalIdEntity.type?.uppercase()?.contains("MINERIA", ignoreCase = true) == true -> {
            NationalIdPortraitContent(
                digitalIdEntity = digitalIdEntity,
                modifier = modifier,
                mineriaIdError = mineriaIdError,
                onEnlargeId = onEnlargeId,
                onShowQr = { attachmentId ->
                    onShowQr(attachmentId, R.drawable.image_id_front, false, true)
                }
            )
        }

        // Any type containing "PRC" anywhere lands here, once it has passed the MineRia test.
        digitalIdEntity.type?.uppercase()?.contains("PRC", ignoreCase = true) == true -> {
            PrcIdPortraitContent(
                digitalIdEntity = digitalIdEntity,
                modifier = modifier,
                onEnlargeId = onEnlargeId,
                onShowQr = { attachmentId ->
                    onShowQr(attachmentId, R.drawable.image_id_back, false, true)
                }
            )
        }

        // Needs the full underscored key, so a plain "SENIOR" type falls through to the default
        // card.
        digitalIdEntity.type?.uppercase()?.contains("SENIOR_CITIZEN", ignoreCase = true) == true -> {
            SeniorCitizenIdPortraitContent(
                digitalIdEntity = digitalIdEntity,
                modifier = modifier,
                onEnlargeId = onEnlargeId,
                onShowQr = { attachmentId ->
                    onShowQr(attachmentId, R.drawable.image_senior_citizen_back, false, true)
                }
            )
        }

        // The OWWA card pairs its QR with the OWWA back image.
        digitalIdEntity.type?.uppercase()?.contains("OWWA", ignoreCase = true) == true -> {
            OwwaIdPortraitContent(
                digitalIdEntity = digitalIdEntity,
                modifier = modifier,
                onEnlargeId = onEnlargeId,
                onShowQr = { attachmentId ->
                    onShowQr(attachmentId, R.drawable.image_owwa_back, false, true)
                }
            )
        }

        // The licence card reuses the same front image as the MineRia card.
        digitalIdEntity.type?.uppercase()?.contains("LTO", ignoreCase = true) == true -> {
            // Substring matching means a type such as "LTO_PRO" reaches this card, even though the
            // button row above treats it as a QR type.
            DriversLicenseIdPortraitContent(
                digitalIdEntity = digitalIdEntity,
                modifier = modifier,
                onEnlargeId = onEnlargeId,
                onShowQr = { attachmentId ->
                    onShowQr(attachmentId, R.drawable.image_id_front, false, true)
                }
            )
        }

        // The "_ID" suffix is required, so "PHILHEALTH" alone falls through to the default card.
        digitalIdEntity.type?.uppercase()?.contains("PHILHEALTH_ID", ignoreCase = true) == true -> {
            PhilHealthIdPortraitContent(
                digitalIdEntity = digitalIdEntity,
                modifier = modifier,
                onEnlargeId = onEnlargeId,
                onShowQr = { attachmentId ->
                    onShowQr(attachmentId, R.drawable.image_philheath_back, false, true)
                }
            )
        }

        // Likewise "TIN" without "_ID" falls through. This is the only branch that passes `false`
        // as the last flag.
        digitalIdEntity.type?.uppercase()?.contains("TIN_ID", ignoreCase = true) == true -> {
            TinIdPortraitContent(
                digitalIdEntity = digitalIdEntity,
                modifier = modifier,
                onEnlargeId = onEnlargeId,
                onShowQr = { attachmentId ->
                    onShowQr(attachmentId, R.drawable.image_tin_back, false, false)
                }
            )
        }

        else -> {
            // Unmatched types, including null or blank ones, get a card with no enlarge or QR
            // callbacks, only the MineRia error.
            DefaultIdPortraitContent(
                modifier = modifier,
                mineriaIdError = mineriaIdError
            )
        }
    }
}

/*
 * Renders a home-screen prompt to verify the account, in one of two forms chosen by
 * uiState.isMinimize. When minimized it shows only an icon, and tapping it calls onVerifyNow.
 * Otherwise it shows a dark rounded card with a title, a Minimize link, a description and a Verify
 * Now pill that calls the same onVerifyNow. The composable keeps no state of its own, so the
 * caller owns isMinimize and must change it in response to onMinimize.
 */
package com.soldedor.egov.ui.home.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.soldedor.egov.ui.components.DefaultLabel
import com.soldedor.egov.ui.home.HomeUiState
import com.soldedor.egov.util.composable.clickableArea
import egov.app.R

/**
 * The caller's modifier goes only on the outermost element of either branch, so any size or
 * placement passed in applies to the lone icon or to the whole card.
 */
@Composable
fun HomeVerifyAccountContainer(
    uiState: HomeUiState,
    modifier: Modifier = Modifier,
    onMinimize: () -> Unit,
    onVerifyNow: () -> Unit,
) {
    // Only the isMinimize flag of uiState is read, and the form switches on recomposition when the
    // caller supplies a new state.
    if (uiState.isMinimize) {
        // The collapsed icon goes straight to verification instead of expanding the card, so
        // nothing here returns the card to its full form.
        Image(
            painter = painterResource(id = R.drawable.ic_user_verify_email),
            contentDescription = null,
            modifier =
                modifier.clickableArea {
                    onVerifyNow()
                },
        )
    } else {
        // The background comes before the padding, so the dark fill and 8dp corners cover the 15dp
        // by 21dp inset and the content sits inside it.
        Column(
            modifier =
                modifier
                    .fillMaxWidth()
                    .background(
                        color = Color(0xFF1B1B1B),
                        shape = RoundedCornerShape(8.dp),
                    ).padding(horizontal = 15.dp, vertical = 21.dp),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // With weight(1f) the title takes all the width left after the Minimize label is
                // measured, which pushes Minimize to the trailing edge.
                DefaultLabel(
                    text = "Verify Account",
                    modifier = Modifier.weight(1f).fillMaxWidth(),
                    color = colorResource(id = R.color.white),
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Bold,
                )
                Spacer(modifier = Modifier.height(8.dp))
                DefaultLabel(
                    text = "Minimize",
                    modifier =
                        Modifier.clickableArea {
                            // The tap is only reported, and the card stays expanded until the
                            // caller sets isMinimize to true.
                            onMinimize()
                        },
                    color = colorResource(id = R.color.white),
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
            Row(modifier = Modifier.fillMaxWidth()) {
                // The weight lets the description wrap in the remaining width while the pill keeps
                // its natural size beside it.
                DefaultLabel(
                    text = "Get full access to all eGovPH government services, get verified now!",
                    modifier = Modifier.weight(1f).fillMaxWidth(),
                    color = colorResource(id = R.color.white),
                )
                // Because background and clickableArea come before padding, both the rounded fill
                // and the tap area include the 6dp by 4dp inner padding.
                Row(
                    modifier =
                        Modifier
                            .align(Alignment.Bottom)
                            .background(
                                color = colorResource(id = R.color.base),
                                shape = RoundedCornerShape(20.dp),
                            ).clickableArea {
                                onVerifyNow()
                            }.padding(horizontal = 6.dp, vertical = 4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    DefaultLabel(
                        text = "Verify Now",
                        color = colorResource(id = R.color.white),
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Bold,
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    // The colour filter tints the 12dp icon white whatever the drawable's own
                    // colours are.
                    Image(
                        painter = painterResource(id = 2131231197),
                        contentDescription = null,
                        modifier =
                            Modifier.size(12.dp),
                        colorFilter = ColorFilter.tint(color = colorResource(id = R.color.white)),
                    )
                }
            }
        }
    }
}

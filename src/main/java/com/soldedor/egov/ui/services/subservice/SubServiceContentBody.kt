/*
 * Renders the scrollable body of the sub-service screen: a header for the given AppService, a
 * search field, then one item per entry in uiState.filterSubServices, with an empty-state
 * animation once loading has finished and nothing matches. All inputs come through the
 * constructor. invoke must run inside composition. Search text and item taps go straight out
 * through onSearchChanged and onSelectSubService rather than being handled here.
 */
package com.soldedor.egov.ui.services.subservice

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.soldedor.egov.data.database.local.entity.SubServiceEntity
import com.soldedor.egov.data.model.AppService
import com.soldedor.egov.ui.components.DefaultLabel
import com.soldedor.egov.ui.services.subservice.components.HeaderContainer
import com.soldedor.egov.ui.services.subservice.components.SearchContainer
import com.soldedor.egov.ui.services.subservice.components.ServiceItemContainer

internal class SubServiceContentBody(
  val scrollState: ScrollState,
  val appService: AppService,
  val uiState: SubServiceUiState,
  val focusRequester: FocusRequester,
  val focusManager: FocusManager,
  val onSearchChanged: (String) -> Unit,
  val onSelectSubService: (SubServiceEntity) -> Unit
) {
  @Composable
  fun invoke() {
    Column(
      modifier = Modifier
        .fillMaxSize()
        .verticalScroll(scrollState),
      horizontalAlignment = Alignment.Start,
      verticalArrangement = Arrangement.Top
    ) {
      Spacer(modifier = Modifier.height(8.dp))

      HeaderContainer(appService)

      Spacer(modifier = Modifier.height(11.dp))

      SearchContainer(uiState, focusRequester, focusManager, onSearchChanged)

      Spacer(modifier = Modifier.height(16.dp))
      // Each item has its own 8dp spacer above it, so the first item sits 16 + 8 = 24dp below the
      // search field.
      uiState.filterSubServices.forEach {
        Spacer(modifier = Modifier.height(8.dp))

        ServiceItemContainer(it, onSelectSubService)
      }

      // While isLoading is true, neither the bottom spacer nor the empty state appears, so an
      // empty list during loading shows only the header and search field.
      if (!uiState.isLoading) {
        // The 30dp spacer leaves room after the last item.
        if (uiState.filterSubServices.isNotEmpty()) {
          Spacer(modifier = Modifier.height(30.dp))
        } else {
          // Empty state: looping animation with a hint label
          val anim by rememberLottieComposition(LottieCompositionSpec.Asset("empty_state.json"))
          // The column is lifted 56dp so the empty state sits above the vertical centre.
          Column(
            modifier = Modifier
              .weight(1f)
              .fillMaxSize()
              .offset(y = (-56.dp)),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
          ) {
            // The composition loads asynchronously from the assets file. Until it is ready, anim
            // is null and nothing is drawn; after that it loops forever.
            LottieAnimation(
              composition = anim,
              modifier = Modifier.size(280.dp),
              iterations = LottieConstants.IterateForever,
              contentScale = ContentScale.None
            )

            // The label adds its own -56dp offset to the column's, so it ends up 112dp above where
            // it would be laid out without either offset.
            DefaultLabel(
              text = "No Services found.",
              modifier = Modifier.offset(y = (-56.dp)),
              color = Color(0XFF606774),
              fontWeight = FontWeight.Normal,
              textAlign = TextAlign.Center
            )
          }
        }
      }
    }
  }
}

/*
 * Supplies the empty-state item for the unfiltered news list. When uiState.allNews is empty, it
 * shows a looping Lottie animation from the empty_state.json asset above a centered "No News
 * found." label. When the list has entries, the item emits nothing and takes no space above the
 * news rows.
 */
package com.soldedor.egov.ui.news

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.soldedor.egov.ui.components.DefaultLabel

internal fun NoAllNewsItem(uiState: NewsUiState): @Composable LazyItemScope.() -> Unit = {
                    if (uiState.allNews.isEmpty()) {
                        // The composition loads asynchronously, and the delegate yields null until
                        // it resolves. In the meantime LottieAnimation draws nothing but still
                        // occupies its 280 dp box.
                        val composition by rememberLottieComposition(LottieCompositionSpec.Asset("empty_state.json"))
                        Column(
                            modifier = Modifier.fillMaxSize(),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // IterateForever keeps the animation looping for as long as this item
                            // stays composed.
                            LottieAnimation(
                                composition = composition,
                                modifier = Modifier.size(280.dp),
                                iterations = LottieConstants.IterateForever
                            )
                            // Shifting the label up by 56 dp pulls it over the bottom of the 280
                            // dp animation box. Offset moves only the drawing, so the column still
                            // reserves the label's unshifted space below.
                            DefaultLabel(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .offset(y = -(56).dp),
                                text = "No News found.",
                                color = Color(0xFF606774),
                                fontWeight = FontWeight.SemiBold,
                                textAlign = TextAlign.Center
                            )
                        }
                    }
            }

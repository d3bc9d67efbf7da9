/*
 * Builds the last item of the news column from a ListState. It places 42 dp of space above, then
 * either a centered 24 dp spinner while paginating or a fixed drawable otherwise, then 83 dp of
 * space below.
 */
package com.soldedor.egov.ui.news

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.soldedor.egov.data.model.ListState

internal fun ListFooterItem(listState: ListState): @Composable LazyItemScope.() -> Unit = {
                Spacer(Modifier.height((42).dp))
                Column(
                    modifier = Modifier.fillMaxSize(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Only PAGINATING shows the spinner; every other ListState value falls through
                    // to the image.
                    if (listState == ListState.PAGINATING) {
                        CircularProgressIndicator(modifier = Modifier.size(24.dp))
                    } else {
                        // The image has a null contentDescription, so accessibility services skip
                        // it.
                        Image(painter = painterResource(2131231369), contentDescription = null)
                    }
                }
                Spacer(Modifier.height((83).dp))
            }

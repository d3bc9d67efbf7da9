/*
 * Draws the list footer, centred horizontally, with a 42dp gap above and a 100dp gap below,
 * showing either a 24dp spinner or a centred end label.
 */
package com.soldedor.egov.ui.history.notifications

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.soldedor.egov.data.model.ListState
import com.soldedor.egov.ui.components.DefaultLabel
import androidx.compose.ui.unit.sp

// Footer of the list: a progress indicator while the next page loads, otherwise an end-of-list label.
@Composable
fun ListFooterContent(
    listState: ListState
) {
    // The two spacers and the column are emitted without a wrapping container, so the caller's
    // layout decides how they are arranged.
    Spacer(modifier = Modifier.height(42.dp))

    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Only PAGINATING shows the spinner; every other ListState value falls through to the end
        // label.
        if (listState == ListState.PAGINATING) {
            CircularProgressIndicator(
                modifier = Modifier.size(24.dp)
            )
        } else {
            // The label fills the width minus 20dp on each side and centres its text, so it stays
            // centred even when it wraps.
            DefaultLabel(
                text = "End of Results",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )
        }
    }

    Spacer(modifier = Modifier.height(100.dp))
}

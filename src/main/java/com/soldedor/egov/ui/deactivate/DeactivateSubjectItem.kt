/*
 * Subject item of the deactivate list: a 14 dp gap, then a SubjectContainer that fills the width
 * with 20 dp side insets. The container gets the uiState to display and onTextChanged, which takes
 * the new text together with a Field value.
 */
package com.soldedor.egov.ui.deactivate

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.soldedor.egov.ui.deactivate.components.SubjectContainer

internal class DeactivateSubjectItem(
    private val uiState: DeactivateUiState,
    private val onTextChanged: (String, Field) -> Unit
) {

    @androidx.compose.runtime.Composable
    operator fun invoke(
        itemScope: LazyItemScope,
    ) {
        Spacer(modifier = Modifier.height(14.dp))
        // onTextChanged is passed on unwrapped, so edits go straight to the caller's handler with
        // no focus handling in between.
        SubjectContainer(
            uiState = uiState,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            onTextChanged = onTextChanged
        )
    }
}

/*
 * Holds the six screen callbacks and, when invoked from composition, passes each one unchanged and
 * by name to ProfileEditPhotoContent.
 */
package com.soldedor.egov.ui.profile.edit.photo

import android.widget.ImageView
import android.widget.ViewSwitcher
import androidx.compose.runtime.Composable

/** Calls [ProfileEditPhotoContent] with the stored callbacks. */
internal class ProfileEditPhotoContentRenderer(
    private val onNavigateBack: () -> Unit,
    private val onKycLoader: (ViewSwitcher) -> Unit,
    private val onPreviewPhoto: (ImageView) -> Unit,
    private val onTakeSelfie: () -> Unit,
    private val onContinue: () -> Unit,
    private val onRetake: () -> Unit
) {
    /**
     * Because invoke is composable, it can only be called from another composable function, and
     * every recomposition passes the same stored lambdas.
     */
    @Composable
    operator fun invoke() {
        ProfileEditPhotoContent(
            onNavigateBack = onNavigateBack,
            onKycLoader = onKycLoader,
            onPreviewPhoto = onPreviewPhoto,
            onTakeSelfie = onTakeSelfie,
            onContinue = onContinue,
            onRetake = onRetake
        )
    }
}

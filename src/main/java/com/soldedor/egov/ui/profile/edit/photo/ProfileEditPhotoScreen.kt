/*
 * Shows the profile photo edit screen by embedding a classic Android view in a full-screen white
 * Compose column. ProfileEditPhotoContentFactory creates that view, and a binder that holds the
 * six screen callbacks is passed as the update step. Two of the callbacks receive a ViewSwitcher
 * or an ImageView, and the other four take no argument.
 */
package com.soldedor.egov.ui.profile.edit.photo

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import android.widget.ImageView
import android.widget.ViewSwitcher
import androidx.compose.ui.graphics.Color

@Composable
fun ProfileEditPhotoContent(
    onNavigateBack: () -> Unit,
    onKycLoader: (ViewSwitcher) -> Unit,
    onPreviewPhoto: (ImageView) -> Unit,
    onTakeSelfie: () -> Unit,
    onContinue: () -> Unit,
    onRetake: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        AndroidView(
            factory = ProfileEditPhotoContentFactory,
            modifier = Modifier.fillMaxSize(),
            update = remember(onNavigateBack, onKycLoader, onPreviewPhoto, onTakeSelfie, onContinue, onRetake) {
                ProfileEditPhotoContentBinder(onNavigateBack, onKycLoader, onPreviewPhoto, onTakeSelfie, onContinue, onRetake)
            }
        )
    }


}

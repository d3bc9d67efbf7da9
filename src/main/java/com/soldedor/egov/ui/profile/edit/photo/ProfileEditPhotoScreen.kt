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
import java.io.File
import graphics.Color2

@Composable
fun ProfileEditPhotoContent(
    onBack: () -> Unit,
    onUploadPhoto: (File) -> Unit,
    onSavePhoto: (String) -> Unit,
    onRetry: () -> Unit,
    onReset: () -> Unit,
    onDone: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color2.Background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        AndroidView(
            factory = { ctx -> ProfileEditPhotoViewFactory(ctx) },
            modifier = Modifier.fillMaxSize(),
            update = remember(onUploadPhoto, onSavePhoto, onBack, onRetry, onReset, onDone) {
                { view ->
                    view.setContent(
                        uploadPhoto = onUploadPhoto,
                        savePhoto = onSavePhoto,
                        onBack = onBack,
                        onRetry = onRetry,
                        onReset = onReset,
                        onDone = onDone
                    )
                }
            }
        )
    }


}

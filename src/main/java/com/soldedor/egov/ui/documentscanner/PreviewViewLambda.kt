/*
 * Wraps one existing PreviewView as a factory that ignores the Context and returns that same view
 * on each call.
 */
package com.soldedor.egov.ui.documentscanner

import android.content.Context
import androidx.camera.view.PreviewView

internal class CameraPreviewContentLambda(val previewView: PreviewView) : ((Context) -> PreviewView) {
    override fun invoke(ctx: Context): PreviewView = previewView
}

/*
 * Factory function that ignores the given Context and returns the same PreviewView on every call.
 */
package com.soldedor.egov.ui.scanqr

import android.content.Context
import androidx.camera.view.PreviewView

internal class PreviewViewFactory(
    private val previewView: PreviewView
) : (@JvmSuppressWildcards Context) -> PreviewView {
    override fun invoke(p1: Context): PreviewView = previewView
}

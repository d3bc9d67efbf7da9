/*
 * Reports whether the soft keyboard is visible as observable Compose state, refreshed from the
 * host view's root window insets on each global layout pass.
 */
package com.soldedor.egov.ui.components

import android.view.ViewTreeObserver.OnGlobalLayoutListener
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

@Composable
fun DefaultImeState(): State<Boolean> {
    val imeState = remember { mutableStateOf(false) }
    val view = LocalView.current

    // Keyed on the view, so a different host view re-registers the listener, and onDispose
    // detaches the old one first.
    DisposableEffect(key1 = view) {
        val listener = OnGlobalLayoutListener {
            val isKeyboardOpen =
                ViewCompat.getRootWindowInsets(view)!!.isVisible(WindowInsetsCompat.Type.ime())
            imeState.value = isKeyboardOpen
        }

        view.viewTreeObserver.addOnGlobalLayoutListener(listener)

        onDispose {
            view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
        }
    }

    return imeState
}
